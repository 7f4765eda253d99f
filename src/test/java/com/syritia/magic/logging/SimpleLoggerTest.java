package com.syritia.magic.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SimpleLoggerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesEachLineToTheConsoleAndTheDatedFile() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			SimpleLogger logger = new SimpleLogger("app", SimpleLoggerTest.class, tmp.getRoot().getPath());
			logger.log("started");
			logger.error("failed");
		} finally {
			System.setOut(console);
		}

		File file = new File(tmp.getRoot(), "app_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log");
		String written = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		String entry = "\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\] \\[com.syritia.magic.logging.SimpleLoggerTest\\] ";
		assertTrue(written, written.matches(entry + "\\[INFO\\] started\r\n" + entry + "\\[ERROR\\] failed\r\n"));
		assertEquals(written.replace("\r\n", System.lineSeparator()), out.toString());
	}

	@Test
	public void aMissingDirectoryOnlyFailsTheFileWrite() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			new SimpleLogger("app", SimpleLoggerTest.class, new File(tmp.getRoot(), "missing").getPath()).log("started");
		} finally {
			System.setOut(console);
		}

		assertTrue(out.toString(), out.toString().contains("[INFO] started" + System.lineSeparator()));
		assertTrue(out.toString(), out.toString().contains("ERROR WRITING IN THE LOG"));
	}
}
