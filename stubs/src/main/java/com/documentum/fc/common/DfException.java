// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.common;

public class DfException extends Exception {

	private static final long serialVersionUID = 1L;

	public DfException(String message) {
		super(message);
	}

	public DfException(String message, Throwable cause) {
		super(message, cause);
	}

	public DfException(Throwable cause) {
		super(cause);
	}
}
