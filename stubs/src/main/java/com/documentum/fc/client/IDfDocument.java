// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;

public interface IDfDocument extends IDfSysObject {

	void addRendition(String filePath, String format) throws DfException;
}
