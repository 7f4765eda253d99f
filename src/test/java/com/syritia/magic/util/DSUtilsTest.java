/*
 * Checks DSUtils against a server built in memory with one account and one object: plain and RM
 * sessions can find that object, a wrong password fails session creation, and objectExists passes
 * an authentication failure on instead of answering false.
 */
package com.syritia.magic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.xerox.docushare.DSAuthenticationException;
import com.xerox.docushare.DSFactory;
import com.xerox.docushare.DSHandle;
import com.xerox.docushare.DSObject;
import com.xerox.docushare.DSServer;
import com.xerox.docushare.DSSession;

import org.junit.BeforeClass;
import org.junit.Test;

public class DSUtilsTest {

	private static final String HOST = "docushare.test";
	private static final int PORT = 8080;
	private static DSServer server;

	/**
	 * Runs once; the account and object are shared by every test in the class.
	 */
	@BeforeClass
	public static void setUpServer() {
		server = DSFactory.createServer(HOST, PORT);
		server.addAccount("DocuShare", "alice", "secret");
		server.addObject(new DSObject(new DSHandle("Document-12")));
	}

	@Test
	public void sessionsReadSavedObjects() throws Exception {
		DSSession session = DSUtils.createSession(HOST, PORT, "alice", "secret", "DocuShare");
		assertEquals(new DSHandle("Document-12"), DSUtils.getObject("Document-12", session).getHandle());
		assertTrue(DSUtils.objectExists("Document-12", session));
		// A handle never added to the server gives false.
		assertFalse(DSUtils.objectExists(new DSHandle("Document-13"), session));
		assertTrue(DSUtils.objectExists("Document-12", DSUtils.createRMSession(HOST, PORT, "alice", "secret", "DocuShare")));
	}

	@Test(expected = DSAuthenticationException.class)
	public void aWrongPasswordFailsTheSession() throws Exception {
		DSUtils.createSession(HOST, PORT, "alice", "wrong", "DocuShare");
	}

	@Test
	public void objectExistsPassesOnAuthenticationFailures() throws Exception {
		server.addAccount("DocuShare", "bob", "secret");
		DSSession session = DSUtils.createSession(HOST, PORT, "bob", "secret", "DocuShare");
		// The account is removed after the session opened, so the next call fails authentication
		// on a valid session.
		server.removeAccount("DocuShare", "bob");
		try {
			DSUtils.objectExists("Document-12", session);
			fail();
		} catch (DSAuthenticationException expected) {
		}
	}
}
