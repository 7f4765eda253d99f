// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.common;

public interface IDfAttr {

	int DM_BOOLEAN = 0;
	int DM_INTEGER = 1;
	int DM_STRING = 2;
	int DM_ID = 3;
	int DM_TIME = 4;
	int DM_DOUBLE = 5;

	String getName();
	int getDataType();
	boolean isRepeating();
}
