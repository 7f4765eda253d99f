// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;

public interface IDfClient {

	IDfSessionManager newSessionManager();
	IDfService newService(String name, IDfSessionManager sessionManager) throws DfException;
}
