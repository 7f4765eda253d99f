/*
 * Checks that adding a directory to the class path at runtime lets the system class loader find
 * both a class compiled into it and a plain file in it.
 */
package com.syritia.magic.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassPathHackerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void addFileMakesAClassAndAResourceLoadable() throws Exception {
		File dir = tmp.newFolder("added");
		File source = new File(dir, "Hello.java");
		Files.write(source.toPath(), "public class Hello { public String toString() { return \"hello\"; } }".getBytes("UTF-8"));
		// The system compiler writes Hello.class beside the source and returns 0 on success;
		// getSystemJavaCompiler is null on a runtime without a compiler.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, source.getPath()));
		Files.write(new File(dir, "hello.txt").toPath(), "hi".getBytes("UTF-8"));
		// The file must be unreachable first, so finding it later shows the effect of addFile.
		assertNull(ClassLoader.getSystemResource("hello.txt"));

		ClassPathHacker.addFile(dir.getPath());

		assertEquals("hello", Class.forName("Hello", true, ClassLoader.getSystemClassLoader()).newInstance().toString());
		assertNotNull(ClassLoader.getSystemResource("hello.txt"));
	}
}
