// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

final class DfDocument extends DfSysObject implements IDfDocument {

	DfDocument(DfSession session) {
		super(session);
	}
}
