/*
 * Checks Directory snapshots of a real tree: the flat one reads only the root's files, the
 * recursive one the whole tree, and the same object copies, creates and deletes on disk; building
 * one on a missing path or on a plain file fails with a message starting with the matching
 * constant.
 */
package com.syritia.magic.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syritia.magic.io.exception.DirectoryException;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DirectoryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void snapshotsCountsCopiesCreatesAndDeletes() throws Exception {
		File root = tmp.newFolder("root");
		new File(root, "a.txt").createNewFile();
		new File(root, "sub/deep").mkdirs();
		Files.write(new File(root, "sub/b.txt").toPath(), "b".getBytes("UTF-8"));

		// Not recursive, so the child Directory for sub shows no files although sub holds b.txt.
		Directory flat = new Directory(root.getPath(), false);
		assertEquals(Arrays.asList(new File(root, "a.txt")), flat.getChildFiles());
		assertEquals(Collections.emptyList(), flat.getChildDirectories().get(0).getChildFiles());

		Directory recursive = new Directory(root, true);
		Directory sub = recursive.getChildDirectories().get(0);
		assertEquals("sub", sub.getName());
		assertEquals(Arrays.asList(new File(root, "sub/b.txt")), sub.getChildFiles());
		assertEquals(Arrays.asList(new File(root, "sub/deep")), sub.getChildDirectoriesAsFile());
		// Counts cover the root's own entries only: a.txt and sub make 2 children, 1 file and 1
		// directory.
		assertEquals(Arrays.asList(2, 1, 1), Arrays.asList(recursive.childrenCount(), recursive.fileCount(), recursive.directoryCount()));

		// copyTo copies the given file into the root, so b.txt appears beside a.txt.
		recursive.copyTo(new File(root, "sub/b.txt"));
		assertEquals("b", new String(Files.readAllBytes(new File(root, "b.txt").toPath()), "UTF-8"));

		// The name is trimmed, so " made " creates root/made; asking again for the same name
		// returns false.
		assertTrue(recursive.createChildDirectory(" made "));
		assertTrue(new File(root, "made").isDirectory());
		assertFalse(recursive.createChildDirectory("made"));
		try {
			// A name holding a slash throws, and the cause is itself a DirectoryException.
			recursive.createChildDirectory("a/b");
			fail();
		} catch (DirectoryException e) {
			assertTrue(e.getCause() instanceof DirectoryException);
		}
		// Both backslash and slash split the path, and every level is made.
		assertTrue(recursive.createChildDirectories("x\\y/z"));
		assertTrue(new File(root, "x/y/z").isDirectory());

		// delete removes the root together with everything below it.
		assertTrue(recursive.delete());
		assertFalse(root.exists());
	}

	@Test
	public void rejectsAMissingPathAndAPlainFile() throws Exception {
		try {
			new Directory(new File(tmp.getRoot(), "missing"), true);
			fail();
		} catch (DirectoryException e) {
			assertTrue(e.getMessage().startsWith(DirectoryException.DOES_NOT_EXIST));
		}
		try {
			new Directory(tmp.newFile("plain"), false);
			fail();
		} catch (DirectoryException e) {
			assertTrue(e.getMessage().startsWith(DirectoryException.NOT_A_DIRECTORY));
		}
	}
}
