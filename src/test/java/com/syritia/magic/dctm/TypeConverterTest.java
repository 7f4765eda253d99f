/*
 * Checks TypeConverter on a live session: converting a three-version chain carries name, content
 * type, mapped attributes, each version's content and labels to the new type and removes the
 * source; a chain past 1.9 stays one chain in order; and a mapping onto r_object_id or onto an
 * empty name fails with both bad pairs named, leaving the source in place. Each test builds its
 * own documents in a fresh session.
 */
package com.syritia.magic.dctm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.documentum.fc.client.IDfCollection;
import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfTime;
import com.documentum.fc.common.IDfId;
import com.syritia.magic.util.DFCUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TypeConverterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private IDfSession session;

	@Before
	public void createSession() throws Exception {
		session = DFCUtils.createSession("dmadmin", "secret", "converter", null);
	}

	/**
	 * Writes the content to a new temporary file and returns its path for setFile.
	 */
	private String file(String content) throws Exception {
		File file = tmp.newFile();
		Files.write(file.toPath(), content.getBytes("UTF-8"));
		return file.getPath();
	}

	/**
	 * Versions 1.0, 1.1 and 1.2 (CURRENT) with the content "v1.0", "v1.1" and "v1.2", and 3, 4 and 5
	 * pages.
	 */
	private IDfSysObject sourceChain() throws Exception {
		IDfSysObject doc = session.newObject("old_type");
		doc.setObjectName("report");
		doc.setContentType("crtext");
		doc.setFile(file("v1.0"));
		doc.setString("title", "Report");
		doc.setInt("pages", 3);
		doc.setTime("created", new DfTime(new Date(0)));
		doc.setRepeatingString("keywords", 0, "a");
		doc.setRepeatingString("keywords", 1, "b");
		doc.setRepeatingDouble("scores", 0, 0.5);
		doc.save();
		doc.checkout();
		doc.setFile(file("v1.1"));
		doc.setInt("pages", 4);
		// checkin returns the new version's id; fetching that object makes the next checkout act
		// on the newest version rather than on doc.
		IDfSysObject next = session.getObject(doc.checkin(false, "1.1"));
		next.checkout();
		next.setFile(file("v1.2"));
		next.setInt("pages", 5);
		return session.getObject(next.checkin(false, null));
	}

	@Test
	public void convertsEveryVersionWithItsLabelsContentAndMappedValues() throws Exception {
		IDfSysObject source = sourceChain();
		Map<String, String> mapping = new HashMap<String, String>();
		mapping.put("title", "subject");
		mapping.put("pages", "page_count");
		mapping.put("created", "created_on");
		mapping.put("keywords", "tags");
		mapping.put("scores", "ratings");

		// The mapping renames five attributes, single and repeating, of string, int, time and
		// double kinds.
		IDfSysObject head = new TypeConverter(source, "new_type", mapping).convert(session, true);

		Map<String, String> contentByLabels = new HashMap<String, String>();
		// Each version's labels are joined with commas as the key to its content and page count;
		// comparing HashMaps makes the walk order irrelevant.
		IDfCollection versions = head.getVersions("r_object_id");
		while (versions.next()) {
			IDfSysObject version = session.getObject(versions.getId("r_object_id"));
			assertEquals("new_type", version.getString("r_object_type"));
			assertEquals("report", version.getObjectName());
			assertEquals("crtext", version.getContentType());
			assertEquals("Report", version.getString("subject"));
			assertEquals(new DfTime(new Date(0)), version.getTime("created_on"));
			assertEquals("b", version.getRepeatingString("tags", 1));
			assertEquals(0.5, version.getRepeatingDouble("ratings", 0), 0);
			String labels = version.getVersionLabel(0);
			for (int i = 1; i < version.getVersionLabelCount(); i++) {
				labels += "," + version.getVersionLabel(i);
			}
			contentByLabels.put(labels, content(version) + "/" + version.getInt("page_count"));
		}
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("1.0", "v1.0/3");
		expected.put("1.1", "v1.1/4");
		expected.put("1.2,CURRENT", "v1.2/5");
		assertEquals(expected, contentByLabels);
		// The source object no longer exists once the conversion is done.
		assertFalse(DFCUtils.objectExists(source.getObjectId(), session));
	}

	private String content(IDfSysObject version) throws Exception {
		return new String(Files.readAllBytes(new File(version.getFile(null)).toPath()), "UTF-8");
	}

	/**
	 * Checks in a new version whose content is "v" followed by its label.
	 */
	private IDfSysObject checkIn(IDfSysObject version, String label) throws Exception {
		version.checkout();
		version.setFile(file("v" + label));
		return session.getObject(version.checkin(false, label));
	}

	@Test
	public void keepsOneChainInVersionOrderPastNineMinorVersions() throws Exception {
		IDfSysObject version = session.newObject("old_type");
		version.setContentType("crtext");
		version.setFile(file("v1.0"));
		version.save();
		// Ten check-ins after 1.0 make eleven versions ending at 1.10, which compares before 1.2
		// as plain text.
		for (String label : new String[] { "1.1", "1.2", "1.3", "1.4", "1.5", "1.6", "1.7", "1.8", "1.9", "1.10" }) {
			version = checkIn(version, label);
		}
		Map<String, String> mapping = new HashMap<String, String>();
		// The converted head must hold the 1.10 content, the newest version.
		assertEquals("v1.10", content(new TypeConverter(version, "new_type", mapping).convert(session, false)));

		// One more version on top: 1.0 through 1.10 plus 11.0 is 12 versions, and the converted
		// head must be 11.0.
		version = checkIn(version, "11.0");
		IDfSysObject head = new TypeConverter(version, "new_type", mapping).convert(session, false);

		assertEquals("v11.0", content(head));
		int count = 0;
		// The empty body only counts rows of the version query.
		for (IDfCollection versions = head.getVersions("r_object_id"); versions.next(); count++) {
		}
		assertEquals(12, count);
	}

	@Test
	public void rejectsMappingsOntoTheIdOrWithAnEmptyName() throws Exception {
		IDfSysObject source = sourceChain();
		Map<String, String> mapping = new HashMap<String, String>();
		// Two bad mappings and one valid one; the message must name each bad pair as "source -
		// target" and leave the valid pair out.
		mapping.put("title", "r_object_id");
		mapping.put("pages", "");
		mapping.put("keywords", "tags");
		try {
			new TypeConverter(source, "new_type", mapping).convert(session, true);
			fail();
		} catch (DfException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("title - r_object_id"));
			assertTrue(e.getMessage(), e.getMessage().contains("pages - "));
			assertFalse(e.getMessage(), e.getMessage().contains("keywords"));
		}
		IDfId id = source.getObjectId();
		// The failed conversion leaves the source object in place.
		assertTrue(DFCUtils.objectExists(id, session));
	}
}
