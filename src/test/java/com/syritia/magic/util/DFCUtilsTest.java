/*
 * Checks DFCUtils on a live session: session creation, read and exec queries and closing their
 * results, object existence by string or id, parent folders, replacing primary content, forced
 * saves of stale copies, calling a service by class name, and a password round trip.
 */
package com.syritia.magic.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.documentum.fc.client.DfSysObject;
import com.documentum.fc.client.IDfCollection;
import com.documentum.fc.client.IDfDocument;
import com.documentum.fc.client.IDfFolder;
import com.documentum.fc.client.IDfService;
import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfId;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DFCUtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private IDfSession session;

	@Before
	public void createSession() throws Exception {
		session = DFCUtils.createSession("dmadmin", "secret", "dfcutils", "domain");
	}

	private IDfSysObject saved(String type, String name) throws DfException {
		IDfSysObject object = session.newObject(type);
		object.setObjectName(name);
		object.save();
		return object;
	}

	private String file(String content) throws Exception {
		File file = tmp.newFile();
		Files.write(file.toPath(), content.getBytes("UTF-8"));
		return file.getPath();
	}

	@Test(expected = DfException.class)
	public void anEmptyPasswordFailsTheSession() throws Exception {
		// An empty password is expected to make session creation throw DfException.
		DFCUtils.createSession("dmadmin", "", "dfcutils", "domain");
	}

	@Test
	public void queriesRunOnSavedObjects() throws Exception {
		IDfSysObject a = saved("query_doc", "a");
		saved("query_doc", "b");
		// Of the two saved objects only a matches, so exactly one row comes back.
		IDfCollection rows = DFCUtils.executeReadQuery("select r_object_id, object_name from query_doc where object_name = 'a'", session);
		assertTrue(rows.next());
		assertEquals(a.getObjectId(), rows.getId("r_object_id"));
		assertFalse(rows.next());
		DFCUtils.closeCollection(rows);
		assertEquals(IDfCollection.DF_CLOSED_STATE, rows.getState());
		// Closing a closed collection and closing null must both pass without error.
		DFCUtils.closeCollection(rows);
		DFCUtils.closeCollection(null);

		rows = DFCUtils.executeExecQuery("update query_doc objects set object_name = 'c' where object_name = 'b'", session);
		assertTrue(rows.next());
		// The exec query reports how many objects it changed, as the string "1".
		assertEquals("1", rows.getString("objects_updated"));
		rows = DFCUtils.executeReadQuery("select object_name from query_doc where object_name = 'c'", session);
		assertTrue(rows.next());
	}

	@Test
	public void objectExistsByStringAndId() throws Exception {
		IDfSysObject a = saved("dm_document", "a");
		assertTrue(DFCUtils.objectExists(a.getObjectId().getId(), session));
		assertTrue(DFCUtils.objectExists(a.getObjectId(), session));
		// Ids of unsaved objects give false rather than an exception.
		assertFalse(DFCUtils.objectExists("09000000ffffffff", session));
		assertFalse(DFCUtils.objectExists(new DfId("09000000fffffffe"), session));
	}

	@Test
	public void findsTheParentsOfAnObjectInTwoFolders() throws Exception {
		IDfSysObject one = saved("dm_folder", "one");
		IDfSysObject two = saved("dm_folder", "two");
		IDfSysObject doc = session.newObject("dm_document");
		// The document is linked into two folders; getParent returns the first and getParents
		// both, in link order.
		doc.setRepeatingId("i_folder_id", 0, one.getObjectId());
		doc.setRepeatingId("i_folder_id", 1, two.getObjectId());
		doc.save();

		assertEquals("one", DFCUtils.getParent(doc, session).getObjectName());
		List<IDfFolder> parents = DFCUtils.getParents(doc, session);
		assertEquals(2, parents.size());
		assertEquals("two", parents.get(1).getObjectName());
		// Once the second folder link no longer names a saved folder, getParentAt at index 1 is
		// expected to return null.
		doc.setRepeatingId("i_folder_id", 1, new DfId("0000000000000000"));
		assertNull(DFCUtils.getParentAt(doc, 1, session));
	}

	@Test
	public void replacePrimaryRenditionKeepsTheOldContentAsARendition() throws Exception {
		IDfDocument doc = (IDfDocument) session.newObject("dm_document");
		doc.setContentType("crtext");
		doc.setFile(file("old"));
		doc.save();

		// The new file becomes the primary content in pdf format, and the old crtext content is
		// kept as a rendition.
		DFCUtils.replacePrimaryRendition(new File(file("new")), "pdf", doc, session);

		IDfDocument again = (IDfDocument) session.getObject(doc.getObjectId());
		assertEquals("pdf", again.getContentType());
		assertEquals("new", new String(Files.readAllBytes(new File(again.getFile(null)).toPath()), "UTF-8"));
		assertArrayEquals("old".getBytes("UTF-8"), ((DfSysObject) again).getRendition("crtext"));
	}

	@Test
	public void forceSaveSavesAStaleCopyButReportsARevert() throws Exception {
		IDfSysObject doc = saved("dm_document", "v1");
		IDfSysObject stale = session.getObject(doc.getObjectId());
		doc.setObjectName("v2");
		doc.save();
		try {
			// The stale copy's plain save fails because the object changed after it was fetched.
			stale.save();
			fail();
		} catch (DfException expected) {
		}
		// After forceSave the stale copy can be changed and saved again, and its name wins.
		DFCUtils.forceSave(stale, session);
		stale.setObjectName("v3");
		stale.save();
		assertEquals("v3", session.getObject(doc.getObjectId()).getObjectName());

		// An object whose first two saves fail loses its changes to the revert, and says so.
		final int[] saves = { 0 };
		// Every other method returns null, so only save calls count; saves one and two throw, and
		// a count of exactly 3 means forceSave called save three times and still threw.
		IDfSysObject failing = (IDfSysObject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IDfSysObject.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				if (method.getName().equals("save") && ++saves[0] < 3) {
					throw new DfException("locked");
				}
				return null;
			}
		});
		try {
			DFCUtils.forceSave(failing, session);
			fail();
		} catch (DfException expected) {
			assertEquals(3, saves[0]);
		}
	}

	/**
	 * Public and static with an implicit no-argument constructor, so it can be created from its
	 * class name.
	 */
	public static class GreetingService implements IDfService {
		public String greet(String name, int times) {
			return times + " x hello " + name;
		}
	}

	@Test
	public void callServiceCallsTheServiceMethod() throws Exception {
		// The int argument is passed boxed as 2 and accepted by the int parameter, giving "2 x
		// hello dm".
		assertEquals("2 x hello dm", DFCUtils.callService(GreetingService.class.getName(), "greet", session, "dm", 2));
		// An unknown method name and an unknown class name must each end in DfException.
		for (String[] call : new String[][] { { GreetingService.class.getName(), "wave" }, { "no.such.Service", "greet" } }) {
			try {
				DFCUtils.callService(call[0], call[1], session, "dm", 2);
				fail();
			} catch (DfException expected) {
			}
		}
	}

	@Test
	public void passwordsRoundTrip() throws Exception {
		String encrypted = DFCUtils.encryptPassword("secret");
		assertNotEquals("secret", encrypted);
		assertEquals("secret", DFCUtils.decryptPassword(encrypted));
		try {
			// Text that is not a valid encrypted password makes decryptPassword throw DfException.
			DFCUtils.decryptPassword("Z2BrTuTwJEKjMPGsKKymWOmjbrHvW9T=");
			fail();
		} catch (DfException expected) {
		}
	}
}
