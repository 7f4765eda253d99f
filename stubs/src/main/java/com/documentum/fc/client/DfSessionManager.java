// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.IDfLoginInfo;

import java.util.HashMap;
import java.util.Map;

final class DfSessionManager implements IDfSessionManager {

	private final Map<String, IDfLoginInfo> identities = new HashMap<String, IDfLoginInfo>();

	@Override
	public void setIdentity(String docbase, IDfLoginInfo loginInfo) {
		identities.put(docbase, loginInfo);
	}

	@Override
	public IDfSession getSession(String docbase) throws DfException {
		IDfLoginInfo login = identities.get(docbase);
		// Any user and password that are not empty pass here, unlike DFC, which checks them
		// against the repository.
		if (login == null || isEmpty(login.getUser()) || isEmpty(login.getPassword())) {
			throw new DfException("Authentication failed for docbase " + docbase);
		}
		return new DfSession(Repository.of(docbase), login.getUser(), this);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
