// Stand-in for the DocuShare client API, which no registry serves: a small in-memory server, written from DSUtils' calls.
package com.xerox.docushare;

/**
 * The name of an object on a server, such as "Document-12".
 */
public class DSHandle {

	private final String handle;

	public DSHandle(String handle) {
		this.handle = handle;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DSHandle && handle.equals(((DSHandle) o).handle);
	}

	@Override
	public int hashCode() {
		return handle.hashCode();
	}

	@Override
	public String toString() {
		return handle;
	}
}
