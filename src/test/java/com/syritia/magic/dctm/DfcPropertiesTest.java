/*
 * Checks that DfcProperties writes its broker, registry and optional entries in a fixed order with
 * CRLF line ends into the given directory, puts that file on the system class path, and fails a
 * later create.
 */
package com.syritia.magic.dctm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.documentum.fc.common.DfException;
import com.syritia.magic.util.DFCUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DfcPropertiesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * One test, as a successful create is allowed once for the life of the class.
	 */
	@Test
	public void createsDfcPropertiesOnceOntoTheClassPath() throws Exception {
		// With a null registry user name this create leaves its target directory uncreated.
		File missingUser = new File(tmp.getRoot(), "missing-user");
		new DfcProperties("docbroker", 1489, "global", null, "secret", true, missingUser.getPath()).create(false);
		assertFalse(missingUser.exists());

		File config = new File(tmp.getRoot(), "config");
		// The trailing slash is accepted; the file lands at config/dfc.properties.
		DfcProperties properties = new DfcProperties("docbroker", 1489, "global", "registry", "secret", false, config.getPath() + "/");
		properties.addOptionalParam("dfc.data.dir", "data");
		properties.create(false);

		File written = new File(config, "dfc.properties");
		// The limit of -1 keeps the empty string after the final CRLF, which the last line check
		// relies on.
		String[] lines = new String(Files.readAllBytes(written.toPath()), "UTF-8").split("\r\n", -1);
		assertEquals("dfc.docbroker.host[0]=docbroker", lines[0]);
		assertEquals("dfc.docbroker.port[0]=1489", lines[1]);
		assertEquals("dfc.globalregistry.repository=global", lines[2]);
		assertEquals("dfc.globalregistry.username=registry", lines[3]);
		assertTrue(lines[4].startsWith("dfc.globalregistry.password="));
		// The password is stored in another form, so it is checked by decrypting it back to the
		// input.
		assertEquals("secret", DFCUtils.decryptPassword(lines[4].substring("dfc.globalregistry.password=".length())));
		assertEquals("dfc.data.dir=data", lines[5]);
		assertEquals("", lines[6]);
		assertEquals(written.toURI(), ClassLoader.getSystemResource("dfc.properties").toURI());

		// After the earlier successful create, this one is expected to throw DfException.
		try {
			properties.create(true);
			fail();
		} catch (DfException expected) {
		}
	}
}
