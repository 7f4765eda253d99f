// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

final class DfFolder extends DfSysObject implements IDfFolder {

	DfFolder(DfSession session) {
		super(session);
	}
}
