// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfId;
import com.documentum.fc.common.IDfAttr;
import com.documentum.fc.common.IDfId;

final class DfSession implements IDfSession {

	final Repository repository;
	final String user;
	private final IDfSessionManager sessionManager;

	DfSession(Repository repository, String user, IDfSessionManager sessionManager) {
		this.repository = repository;
		this.user = user;
		this.sessionManager = sessionManager;
	}

	/**
	 * A fresh copy of the saved object.
	 */
	@Override
	public IDfSysObject getObject(IDfId id) throws DfException {
		return repository.saved(id.getId()).copy(this);
	}

	/**
	 * A new object with its own id, in the repository from its first save.
	 */
	@Override
	public IDfSysObject newObject(String type) throws DfException {
		DfSysObject object = DfSysObject.create(this, type);
		IDfId id = new DfId(Repository.newId());
		object.setString("r_object_type", type);
		object.setId("r_object_id", id);
		object.setId("i_chronicle_id", id);
		object.setString("object_name", "");
		object.setString("a_content_type", "");
		object.setString("r_lock_owner", "");
		object.setInt("i_vstamp", 0);
		object.attrs.put("r_version_label", new DfAttr("r_version_label", IDfAttr.DM_STRING, true));
		object.attrs.put("i_folder_id", new DfAttr("i_folder_id", IDfAttr.DM_ID, true));
		return object;
	}

	@Override
	public IDfClient getClient() {
		return DfClient.getLocalClient();
	}

	@Override
	public IDfSessionManager getSessionManager() {
		return sessionManager;
	}
}
