/*
 * Checks CountryUtils lookups both ways, with input in any case and names returned in upper case,
 * and that the class reads its data from a resource beside it, also inside a jar, giving null
 * lookups when that data lacks a code.
 */
package com.syritia.magic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CountryUtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void findsCodesAndNamesInAnyCase() {
		assertEquals("DE", CountryUtils.findCountryCode("Germany"));
		assertEquals("GERMANY", CountryUtils.findCountryName("de"));
		assertNull(CountryUtils.findCountryCode("Atlantis"));
		assertNull(CountryUtils.findCountryName("ZZ"));
		// One code is expected for each ISO country that Locale knows.
		assertEquals(Locale.getISOCountries().length, CountryUtils.getCountryCodes().size());
	}

	/**
	 * Loads CountryUtils anew from a jar that holds it with the given country data.
	 */
	private Class<?> loadFromJar(byte[] countryCodes) throws Exception {
		// A fresh jar holding CountryUtils.class and the given data; the class loader has a null
		// parent, so the class is defined again from the jar with its own static state instead of
		// the copy already loaded by the test.
		File jar = tmp.newFile();
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		out.putNextEntry(new JarEntry("com/syritia/magic/util/CountryUtils.class"));
		// Paths.get on the resource URI works only while the class sits in a plain directory, not
		// inside a jar.
		out.write(Files.readAllBytes(Paths.get(CountryUtils.class.getResource("CountryUtils.class").toURI())));
		out.putNextEntry(new JarEntry("com/syritia/magic/util/resources/country_codes.xml"));
		out.write(countryCodes);
		out.close();
		return new URLClassLoader(new URL[] { jar.toURI().toURL() }, null).loadClass(CountryUtils.class.getName());
	}

	@Test
	public void readsItsDataFromAJar() throws Exception {
		Class<?> fromJar = loadFromJar(Files.readAllBytes(Paths.get(CountryUtils.class.getResource("resources/country_codes.xml").toURI())));
		assertEquals("FR", fromJar.getMethod("findCountryCode", String.class).invoke(null, "France"));
	}

	@Test
	public void findsNoCountryWhenTheDataCannotBeRead() throws Exception {
		// A country with a name but no code: both lookups return null rather than throwing.
		Class<?> fromJar = loadFromJar("<Countries><Country><Name>FRANCE</Name></Country></Countries>".getBytes("UTF-8"));
		assertNull(fromJar.getMethod("findCountryCode", String.class).invoke(null, "France"));
		assertNull(fromJar.getMethod("findCountryName", String.class).invoke(null, "FR"));
	}
}
