// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfId;
import com.documentum.fc.common.IDfAttr;

import java.util.ArrayList;
import java.util.List;

/**
 * One attribute of a saved object or of a copy: its name, data type and values, a single
 * attribute holding one value.
 */
final class DfAttr implements IDfAttr {

	private final String name;
	private final int dataType;
	private final boolean repeating;
	final List<Object> values = new ArrayList<Object>();

	DfAttr(String name, int dataType, boolean repeating) {
		this.name = name;
		this.dataType = dataType;
		this.repeating = repeating;
	}

	DfAttr copy() {
		DfAttr copy = new DfAttr(name, dataType, repeating);
		copy.values.addAll(values);
		return copy;
	}

	/**
	 * The values as DQL shows them, joined with commas.
	 */
	String text() {
		StringBuilder text = new StringBuilder();
		for (Object value : values) {
			text.append(text.length() > 0 ? "," : "").append(value);
		}
		return text.toString();
	}

	/**
	 * Replaces the values with one value read from DQL text in this attribute's data type.
	 */
	void assign(String text) throws DfException {
		Object value;
		switch (dataType) {
		case DM_BOOLEAN:
			value = Boolean.valueOf(text);
			break;
		case DM_INTEGER:
			value = Integer.valueOf(text);
			break;
		case DM_DOUBLE:
			value = Double.valueOf(text);
			break;
		case DM_ID:
			value = new DfId(text);
			break;
		case DM_STRING:
			value = text;
			break;
		default:
			throw new DfException("DQL cannot set the time attribute " + name);
		}
		values.clear();
		values.add(value);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getDataType() {
		return dataType;
	}

	@Override
	public boolean isRepeating() {
		return repeating;
	}
}
