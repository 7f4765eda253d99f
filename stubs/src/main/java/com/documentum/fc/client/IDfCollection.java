// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.IDfId;

public interface IDfCollection {

	int DF_READY_STATE = 1;
	int DF_CLOSED_STATE = 2;

	boolean next() throws DfException;
	String getString(String attrName) throws DfException;
	IDfId getId(String attrName) throws DfException;
	int getState();
	void close() throws DfException;
}
