// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfId;
import com.documentum.fc.common.IDfId;

import java.util.List;
import java.util.Map;

/**
 * The rows of a query or version list, each a map from column name to its text.
 */
final class DfCollection implements IDfCollection {

	private final List<Map<String, String>> rows;
	private int row = -1;
	private int state = DF_READY_STATE;

	DfCollection(List<Map<String, String>> rows) {
		this.rows = rows;
	}

	@Override
	public boolean next() throws DfException {
		if (state == DF_CLOSED_STATE) {
			throw new DfException("The collection is closed");
		}
		return ++row < rows.size();
	}

	@Override
	public String getString(String attrName) throws DfException {
		String value = row >= 0 && row < rows.size() ? rows.get(row).get(attrName) : null;
		if (value == null) {
			throw new DfException("No value of " + attrName + " in row " + row);
		}
		return value;
	}

	@Override
	public IDfId getId(String attrName) throws DfException {
		return new DfId(getString(attrName));
	}

	@Override
	public int getState() {
		return state;
	}

	@Override
	public void close() {
		state = DF_CLOSED_STATE;
	}
}
