/*
 * Checks that isSvnFolder, given a path string or a File, is true for a directory named .svn but
 * false for a file ending in .svn and for a directory named svn.
 */
package com.syritia.magic.svn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SvnCheckerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void onlyDirectoriesEndingInSvnMatch() throws Exception {
		assertTrue(SvnChecker.isSvnFolder(tmp.newFolder(".svn").getPath()));
		assertFalse(SvnChecker.isSvnFolder(tmp.newFile("file.svn")));
		assertFalse(SvnChecker.isSvnFolder(tmp.newFolder("svn")));
	}
}
