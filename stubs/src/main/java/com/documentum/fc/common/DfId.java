// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.common;

/**
 * An object id: 16 hexadecimal digits, all zeros for no object.
 */
public class DfId implements IDfId {

	private final String id;

	public DfId(String id) {
		this.id = id;
	}

	public static boolean isObjectId(String id) {
		return id != null && id.matches("[0-9a-fA-F]{16}");
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof IDfId && id.equals(((IDfId) o).getId());
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public String toString() {
		return id;
	}
}
