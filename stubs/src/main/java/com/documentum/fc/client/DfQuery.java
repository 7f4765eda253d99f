// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;

public class DfQuery implements IDfQuery {

	private final String dql;

	public DfQuery(String dql) {
		this.dql = dql;
	}

	@Override
	public IDfCollection execute(IDfSession session, int queryType) throws DfException {
		if (queryType != DF_EXEC_QUERY && queryType != DF_EXECREAD_QUERY) {
			throw new DfException("Unsupported query type " + queryType);
		}
		return ((DfSession) session).repository.query(dql);
	}
}
