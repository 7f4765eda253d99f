// Stand-in for the DocuShare client API, which no registry serves: a small in-memory server, written from DSUtils' calls.
package com.xerox.docushare;

import java.util.HashMap;
import java.util.Map;

public final class DSFactory {

	private static final Map<String, DSServer> SERVERS = new HashMap<String, DSServer>();

	private DSFactory() {
	}

	/**
	 * Every call for the same host and port reaches the same in-memory server.
	 */
	public static synchronized DSServer createServer(String host, int port) {
		String address = host + ":" + port;
		if (!SERVERS.containsKey(address)) {
			SERVERS.put(address, new DSServer());
		}
		return SERVERS.get(address);
	}
}
