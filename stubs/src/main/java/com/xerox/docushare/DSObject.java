// Stand-in for the DocuShare client API, which no registry serves: a small in-memory server, written from DSUtils' calls.
package com.xerox.docushare;

public class DSObject {

	private final DSHandle handle;

	/**
	 * Stand-in only: an object to put on a server with DSServer.addObject.
	 */
	public DSObject(DSHandle handle) {
		this.handle = handle;
	}

	public DSHandle getHandle() {
		return handle;
	}
}
