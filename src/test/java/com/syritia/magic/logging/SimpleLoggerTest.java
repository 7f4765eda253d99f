/*
 * Checks that SimpleLogger writes each entry to standard output and to a file named after the
 * logger and today's date in the given directory, and that a missing directory only breaks the
 * file write.
 */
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

	/**
	 * Runs the given code and returns what it printed on the console.
	 */
	private static String console(Runnable code) {
		// System.out is swapped for a buffer and restored in finally even if the code throws, so
		// later output goes to the real console.
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			code.run();
		} finally {
			System.setOut(console);
		}
		return out.toString();
	}

	@Test
	public void writesEachLineToTheConsoleAndTheDatedFile() throws Exception {
		String printed = console(() -> {
			SimpleLogger logger = new SimpleLogger("app", SimpleLoggerTest.class, tmp.getRoot().getPath());
			logger.log("started");
			logger.error("failed");
		});

		File file = new File(tmp.getRoot(), "app_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log");
		String written = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		// Each entry starts with a bracketed time stamp and the calling class name, then the level
		// and the message; the file ends lines with CRLF.
		String entry = "\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\] \\[com.syritia.magic.logging.SimpleLoggerTest\\] ";
		assertTrue(written, written.matches(entry + "\\[INFO\\] started\r\n" + entry + "\\[ERROR\\] failed\r\n"));
		// The console gets the same text with the platform line separator in place of CRLF.
		assertEquals(written.replace("\r\n", System.lineSeparator()), printed);
	}

	@Test
	public void aMissingDirectoryOnlyFailsTheFileWrite() throws Exception {
		// The directory is never created, so the file write fails while the console still gets the
		// entry and an error line.
		String printed = console(() -> new SimpleLogger("app", SimpleLoggerTest.class, new File(tmp.getRoot(), "missing").getPath()).log("started"));

		assertTrue(printed, printed.contains("[INFO] started" + System.lineSeparator()));
		assertTrue(printed, printed.contains("ERROR WRITING IN THE LOG"));
	}
}
