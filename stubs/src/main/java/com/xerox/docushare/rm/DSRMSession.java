// Stand-in for the DocuShare client API, which no registry serves: a small in-memory server, written from DSUtils' calls.
package com.xerox.docushare.rm;

import com.xerox.docushare.DSServer;
import com.xerox.docushare.DSSession;

/**
 * The records management session of an account, reading the same objects as its session.
 */
public class DSRMSession extends DSSession {

	public DSRMSession(DSServer server, String domain, String user, String password) {
		super(server, domain, user, password);
	}
}
