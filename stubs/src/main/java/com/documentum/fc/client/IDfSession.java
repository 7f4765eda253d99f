// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.IDfId;

public interface IDfSession {

	IDfSysObject getObject(IDfId id) throws DfException;
	IDfSysObject newObject(String type) throws DfException;
	IDfClient getClient();
	IDfSessionManager getSessionManager();
}
