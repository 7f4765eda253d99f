// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;

public interface IDfQuery {

	IDfCollection execute(IDfSession session, int queryType) throws DfException;
}
