/*
 * Checks FileUtils against real files in a JUnit temporary folder: listing, copying, moving,
 * renaming, deleting, reading names and extensions, and counting folder contents. Each test builds
 * its own tree through the tmp rule, so the tests share no files.
 */
package com.syritia.magic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

	/**
	 * JUnit creates a fresh folder before each test and deletes it with its contents afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Listings are compared as sets, so the order in which FileUtils returns files does not
	 * matter.
	 */
	private static Set<File> set(List<File> files) {
		return new HashSet<File>(files);
	}

	@Test
	public void listsFilesFlatRecursivelyAndByExtension() throws Exception {
		File root = tmp.getRoot();
		File a = tmp.newFile("a.TXT");
		File b = tmp.newFile("b.log");
		File sub = tmp.newFolder("sub");
		File c = tmp.newFile("sub/c.txt");

		// With both flags false only the two top-level files come back; the folder sub and its
		// c.txt are left out.
		assertEquals(set(Arrays.asList(a, b)), set(FileUtils.getFilesInFolder(root.getPath(), false, false)));
		// With both flags true the listing holds the folder sub itself as well as c.txt inside it,
		// four entries in all.
		assertEquals(set(Arrays.asList(a, b, sub, c)), set(FileUtils.getFilesInFolder(root, true, true)));
		// a.TXT matches "txt", so the extension match ignores case, and the folder sub is not
		// listed even with both flags true.
		assertEquals(set(Arrays.asList(a, c)), set(FileUtils.getFilesInFolderByExtension(root.getPath(), "txt", true, true)));
	}

	@Test
	public void copiesMovesAndRenamesFiles() throws Exception {
		File a = tmp.newFile("a");
		Files.write(a.toPath(), "abc".getBytes("UTF-8"));
		File b = new File(tmp.getRoot(), "b");
		FileUtils.copy(a, b);
		assertEquals("abc", new String(FileUtils.getBytesFromFile(b), "UTF-8"));

		File c = new File(tmp.getRoot(), "c");
		FileUtils.move(b, c);
		assertFalse(b.exists());
		assertEquals("abc", new String(FileUtils.getBytesFromFile(c), "UTF-8"));

		File sub = tmp.newFolder("sub");
		// rename takes a target folder, keeps the name c and returns the new path inside sub.
		assertEquals(new File(sub, "c").getPath(), FileUtils.rename(c, sub.getPath()));
		assertTrue(new File(sub, "c").exists());
		assertTrue(FileUtils.delete(new File(sub, "c").getPath()));
	}

	@Test
	public void namesExtensionsAndFolders() throws Exception {
		String sep = File.separator;
		// The extension comes back lower-cased: "TXT" gives "txt".
		assertEquals("txt", FileUtils.getExtension("x" + sep + "notes.TXT"));
		// A name whose only dot is its first character has no extension, and neither does a name
		// ending in a dot.
		assertNull(FileUtils.getExtension(".bashrc"));
		assertNull(FileUtils.getExtension("name."));
		assertTrue(FileUtils.hasExtension("TxT", new File("a.txt")));
		// Only the last extension is cut, so "archive.tar.gz" gives "archive.tar".
		assertEquals("archive.tar", FileUtils.getFileName("dir" + sep + "archive.tar.gz"));
		// A dot in a folder name is not read as the file's extension.
		assertEquals("notes", FileUtils.getFileName("a.b" + sep + "notes"));
		assertEquals("docs", FileUtils.getParentFolderName(new File("root" + sep + "docs" + sep + "r.xls")));

		File report = new File(tmp.getRoot(), "report");
		// A folder named after the file without its extension is made beside it, and its path is
		// returned.
		assertEquals(report.getPath(), FileUtils.getDirectoryFromFileName(new File(tmp.getRoot(), "report.xls").getPath()));
		assertTrue(report.isDirectory());
		// When the file's parent folder does not exist, null comes back.
		assertNull(FileUtils.getDirectoryFromFileName(new File(tmp.getRoot(), "missing" + sep + "report.xls").getPath()));
	}

	@Test
	public void countsAndDeletesDirectories() throws Exception {
		File root = tmp.newFolder("root");
		File file = tmp.newFile("root/f");
		tmp.newFolder("root", "d", "e");

		// Only direct children count: f and d make 2, and e inside d is not counted.
		assertEquals(Arrays.asList(2, 1, 1), Arrays.asList(FileUtils.childrenCount(root), FileUtils.fileCount(root), FileUtils.directoryCount(root)));
		// A plain file gives -1 for each count.
		assertEquals(Arrays.asList(-1, -1, -1), Arrays.asList(FileUtils.childrenCount(file), FileUtils.fileCount(file), FileUtils.directoryCount(file)));
		assertTrue(FileUtils.deleteDir(root));
		assertFalse(root.exists());
		// Deleting a folder that is already gone returns false.
		assertFalse(FileUtils.deleteDir(root));
	}
}
