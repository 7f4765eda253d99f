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
		assertEquals(Locale.getISOCountries().length, CountryUtils.getCountryCodes().size());
	}

	@Test
	public void readsItsDataFromAJar() throws Exception {
		File jar = tmp.newFile("countries.jar");
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		for (String name : new String[] { "CountryUtils.class", "resources/country_codes.xml" }) {
			out.putNextEntry(new JarEntry("com/syritia/magic/util/" + name));
			out.write(Files.readAllBytes(Paths.get(CountryUtils.class.getResource(name).toURI())));
		}
		out.close();

		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, null);
		Class<?> fromJar = loader.loadClass(CountryUtils.class.getName());
		assertEquals("FR", fromJar.getMethod("findCountryCode", String.class).invoke(null, "France"));
		loader.close();
	}
}
