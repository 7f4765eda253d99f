/*
 * Checks StringUtils helpers by fixed inputs and expected outputs: reversal, case swap, counting
 * and locating substrings, literal splitting, validity and comparison, and filler text.
 */
package com.syritia.magic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void reversesAndSwapsCase() {
		assertEquals("cba", StringUtils.backwards("abc"));
		assertEquals("Ab1", StringUtils.invertUpperCaseLowerCase("aB1"));
	}

	@Test
	public void countsOverlappingOccurrences() {
		// Matches overlap: "aa" is found at 0, 1 and 2 in "aaaa", giving 3 rather than 2.
		assertEquals(3, StringUtils.getOccurrencesCount("aa", "aaaa", false));
		// With true the search ignores case, so all three letters match "A"; with false only the
		// capital does.
		assertEquals(3, StringUtils.getOccurrencesCount("A", "aAa", true));
		assertEquals(1, StringUtils.getOccurrencesCount("A", "aAa", false));
		// Start indexes of the overlapping matches.
		assertEquals(Arrays.asList(0, 1), StringUtils.getOccurrences("aa", "aaa", false));
		Map<String, Integer> chars = new HashMap<String, Integer>();
		chars.put("a", 2);
		chars.put("b", 1);
		// Each character becomes a one-letter key mapped to how often it occurs.
		assertEquals(chars, StringUtils.countChars("aba"));
	}

	@Test
	public void splitsOnLiteralDelimiters() {
		// The delimiters are literal, so '.' and "|" do not act as regular expression symbols.
		assertEquals(Arrays.asList("1", "2", "3"), StringUtils.split("1.2.3", '.'));
		assertEquals(Arrays.asList("a", "b"), StringUtils.split("a|b", "|"));
		assertEquals(Arrays.asList("a", "b", "c"), StringUtils.split("a;b.c", new String[] { ".", ";" }));
		assertEquals(Arrays.asList("a", "b"), StringUtils.split("a*b", new char[] { '*' }));
		// With no delimiters the whole string comes back as a single element.
		assertEquals(Arrays.asList("a.b"), StringUtils.split("a.b", Collections.<String>emptyList()));
	}

	@Test
	public void validatesAndComparesStrings() {
		assertFalse(StringUtils.isValid(null));
		assertFalse(StringUtils.isValid(""));
		// Only null and the empty string fail; a space alone is valid.
		assertTrue(StringUtils.isValid(" "));
		assertTrue(StringUtils.compare("a", "A", true));
		assertFalse(StringUtils.compare("a", "A", false));
	}

	@Test
	public void fillerTextEndsEachFragmentWithTheSeparator() {
		// Three fragments give exactly three separators, the last one at the very end; zero
		// fragments give an empty string.
		String text = StringUtils.getFillerText(3, "|");
		assertEquals(3, StringUtils.getOccurrencesCount("|", text, false));
		assertTrue(text.endsWith("|"));
		assertEquals("", StringUtils.getFillerText(0, "|"));
	}
}
