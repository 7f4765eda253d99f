// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;

public interface IDfQuery {

	int DF_EXEC_QUERY = 3;
	int DF_EXECREAD_QUERY = 4;

	IDfCollection execute(IDfSession session, int queryType) throws DfException;
}
