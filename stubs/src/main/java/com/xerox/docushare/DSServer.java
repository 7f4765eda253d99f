// Stand-in for the DocuShare client API, which no registry serves: a small in-memory server, written from DSUtils' calls.
package com.xerox.docushare;

import java.util.HashMap;
import java.util.Map;

/**
 * The accounts and objects of one server, kept in memory for the life of the JVM.
 */
public class DSServer {

	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<DSHandle, DSObject> objects = new HashMap<DSHandle, DSObject>();

	DSServer() {
	}

	public synchronized DSSession createSession(String domain, String user, String password) throws DSException {
		authenticate(domain, user, password);
		return new DSSession(this, domain, user, password);
	}

	synchronized void authenticate(String domain, String user, String password) throws DSAuthenticationException {
		if (password == null || !password.equals(passwords.get(domain + "\\" + user))) {
			throw new DSAuthenticationException("Authentication failed for " + domain + "\\" + user);
		}
	}

	synchronized DSObject getObject(DSHandle handle) throws DSException {
		DSObject object = objects.get(handle);
		if (object == null) {
			throw new DSException("No object " + handle);
		}
		return object;
	}

	/**
	 * Stand-in only: adds the account, or changes its password.
	 */
	public synchronized void addAccount(String domain, String user, String password) {
		passwords.put(domain + "\\" + user, password);
	}

	/**
	 * Stand-in only.
	 */
	public synchronized void removeAccount(String domain, String user) {
		passwords.remove(domain + "\\" + user);
	}

	/**
	 * Stand-in only: saves the object under its handle.
	 */
	public synchronized void addObject(DSObject object) {
		objects.put(object.getHandle(), object);
	}
}
