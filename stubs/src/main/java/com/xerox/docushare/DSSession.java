// Stand-in for the DocuShare client API, which no registry serves: a small in-memory server, written from DSUtils' calls.
package com.xerox.docushare;

import com.xerox.docushare.rm.DSRMSession;

/**
 * A session of one account. Each call checks the account again, so a removed account or a
 * changed password fails the session's next call.
 */
public class DSSession {

	private final DSServer server;
	private final String domain;
	private final String user;
	private final String password;

	protected DSSession(DSServer server, String domain, String user, String password) {
		this.server = server;
		this.domain = domain;
		this.user = user;
		this.password = password;
	}

	public DSObject getObject(DSHandle handle) throws DSException {
		server.authenticate(domain, user, password);
		return server.getObject(handle);
	}

	public DSRMSession getRMSession() throws DSException {
		server.authenticate(domain, user, password);
		return new DSRMSession(server, domain, user, password);
	}
}
