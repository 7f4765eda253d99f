// Stand-in for the DocuShare client API, which no registry serves: a small in-memory server, written from DSUtils' calls.
package com.xerox.docushare;

public class DSException extends Exception {

	private static final long serialVersionUID = 1L;

	public DSException(String message) {
		super(message);
	}
}
