// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.common;

import java.util.Date;

public class DfTime implements IDfTime {

	private final long millis;

	public DfTime(Date date) {
		this.millis = date.getTime();
	}

	@Override
	public Date getDate() {
		return new Date(millis);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof IDfTime && millis == ((IDfTime) o).getDate().getTime();
	}

	@Override
	public int hashCode() {
		return Long.hashCode(millis);
	}

	@Override
	public String toString() {
		return getDate().toString();
	}
}
