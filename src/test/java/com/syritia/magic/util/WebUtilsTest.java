/*
 * Checks WebUtils URL shortening, browser launching and query-string parsing. Shortening runs
 * against a stub server started once for the whole class, whose endpoints are put into the system
 * properties magic.bitly.url and magic.tinyurl.url before any test runs. Opening a URL is observed
 * through the log file named by the STUB_BROWSER_LOG environment variable.
 */
package com.syritia.magic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.UrlShortenerServer;

public class WebUtilsTest {

	private static UrlShortenerServer shortener;

	@BeforeClass
	public static void startShortener() throws Exception {
		shortener = UrlShortenerServer.start(0);
		System.setProperty("magic.bitly.url", shortener.getBaseUrl() + "/shorten");
		System.setProperty("magic.tinyurl.url", shortener.getBaseUrl() + "/api-create.php");
	}

	@AfterClass
	public static void stopShortener() {
		shortener.stop();
	}

	@Test
	public void shortUrlsRedirectToTheLongOne() throws Exception {
		String longUrl = "http://example.com/page?a=1&b=2";
		String tiny = WebUtils.getTinyURL(longUrl);
		// Both services, served by the same stub, give the same short URL for the same long one.
		assertEquals(tiny, WebUtils.getBitlyURL("user", "key", longUrl));

		HttpURLConnection connection = (HttpURLConnection) new URL(tiny).openConnection();
		// Redirects are not followed, so the 301 and its Location header can be read directly.
		connection.setInstanceFollowRedirects(false);
		assertEquals(301, connection.getResponseCode());
		assertEquals(longUrl, connection.getHeaderField("Location"));

		// An empty key yields null instead of a short URL.
		assertNull(WebUtils.getBitlyURL("user", "", longUrl));
	}

	@Test
	public void openURLHandsTheUrlToTheBrowser() throws Exception {
		File log = new File(System.getenv("STUB_BROWSER_LOG"));
		// Removing the old log keeps leftover content from passing the test.
		log.delete();
		WebUtils.openURL("http://example.com/opened");
		// Polls up to 100 times at 50 ms, about 5 seconds, because the URL may reach the log after
		// openURL returns.
		for (int i = 0; i < 100 && log.length() == 0; i++) {
			Thread.sleep(50);
		}
		assertEquals("http://example.com/opened\n", new String(Files.readAllBytes(log.toPath()), "UTF-8"));
	}

	@Test
	public void readsProtocolAndParameters() {
		String url = "http://host/p?Name=joe&age=7";
		assertEquals("http", WebUtils.getProtocol(url));
		// Without a scheme there is no protocol, so the result is null.
		assertNull(WebUtils.getProtocol("host/p"));

		Map<String, String> params = new HashMap<String, String>();
		params.put("Name", "joe");
		params.put("age", "7");
		assertEquals(params, WebUtils.getParameterMap(url));
		// More than one '?' makes the query unreadable, which gives null; a URL with no query
		// gives an empty map.
		assertNull(WebUtils.getParameterMap("a?b?c"));
		assertTrue(WebUtils.getParameterMap("http://host").isEmpty());

		assertEquals(1, WebUtils.getParameterCount(url));
		// Only parameter names are looked up: "joe" is a value, so it is not found.
		assertTrue(WebUtils.parameterExists(url, "age"));
		assertFalse(WebUtils.parameterExists(url, "joe"));
		// With true the name is matched ignoring case, so "name" finds "Name"; with false it does
		// not, which gives null.
		assertEquals("joe", WebUtils.getParameterValue(url, "name", true));
		assertNull(WebUtils.getParameterValue(url, "name", false));

		// A name with no '=' and a name with an empty value both map to the empty string.
		url = "http://host/p?debug&name=&age=7";
		params.clear();
		params.put("debug", "");
		params.put("name", "");
		params.put("age", "7");
		assertEquals(params, WebUtils.getParameterMap(url));
		assertEquals("", WebUtils.getParameterValue(url, "debug", false));
		assertEquals("", WebUtils.getParameterValue(url, "NAME", true));
	}

	@Test
	public void dummyContentJoinsFragmentsWithBreaks() {
		String content = WebUtils.getDummyContent(2);
		assertEquals(2, StringUtils.getOccurrencesCount("<br />", content, false));
		assertTrue(content.endsWith("<br />"));
	}
}
