// Stand-in for the DocuShare client API, which no registry serves: a small in-memory server, written from DSUtils' calls.
package com.xerox.docushare;

public class DSAuthenticationException extends DSException {

	private static final long serialVersionUID = 1L;

	public DSAuthenticationException(String message) {
		super(message);
	}
}
