// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.IDfLoginInfo;

public interface IDfSessionManager {

	void setIdentity(String docbase, IDfLoginInfo loginInfo);
	IDfSession getSession(String docbase) throws DfException;
}
