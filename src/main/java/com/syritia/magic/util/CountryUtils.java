package com.syritia.magic.util;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Countries utilities.
 * 
 */
public final class CountryUtils {

	/**
	 * Default private constructor.
	 * 
	 * throws UnsupportedOperationException when invoked using reflection.
	 */
	private CountryUtils() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Filled lazily, and only through the synchronized getter.
	 */
	private static Map<String, String> countryCodes;

	/**
	 * Returns a Map with countries names as keys and countries codes as values.
	 * 
	 * @return a Map with countries names and countries codes.
	 */
	public static synchronized Map<String, String> getCountryCodes() {
		if (countryCodes == null) {
			// A failed read returns null, so the field stays null and the next call reads the file
			// again.
			countryCodes = readCountryCodes();
		}
		return countryCodes;
	}

	/**
	 * Reads countries names and countries codes from country_codes.xml file.
	 * 
	 * @return the Map of countries names and countries codes, or null if reading fails
	 */
	private static Map<String, String> readCountryCodes() {
		
		Map<String, String> ccMap = new HashMap<String, String>();
		Document doc = null;
		
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();

			// The resource is looked up relative to this class's package and read as a stream, so
			// it is found inside a jar too.
			doc = db.parse(CountryUtils.class.getResourceAsStream(
					"resources/country_codes.xml"));

			// Merges adjacent text nodes so that item(0) below holds the whole text.
			doc.getDocumentElement().normalize();
			NodeList nodeList = doc.getElementsByTagName("Country");

			for (int s = 0; s < nodeList.getLength(); s++) {
				Node countryNode = nodeList.item(s);

				if (countryNode.getNodeType() == Node.ELEMENT_NODE) {

					Element countryElement = (Element) countryNode;

					NodeList countryNameList = countryElement
							.getElementsByTagName("Name");
					// Only the first Name and the first Code of each Country are used. A missing
					// one throws, and the whole read then returns null.
					Element countryNameElement = (Element) countryNameList
							.item(0);
					String name = countryNameElement.getChildNodes().item(0)
							.getNodeValue().trim();

					NodeList countryCodeList = countryElement
							.getElementsByTagName("Code");
					Element countryCodeElement = (Element) countryCodeList
							.item(0);
					String code = countryCodeElement.getChildNodes().item(0)
							.getNodeValue().trim();

					// If a name repeats, the last code read for it is kept.
					ccMap.put(name, code);
				}
			}
		} catch (Exception e) {
			return null;
		}
		
		return ccMap;
	}

	/**
	 * Returns country code of given country name. If given country name doesn't
	 * exist, returns null.
	 * 
	 * @param countryName
	 *            name of the country.
	 * @return country code of given country name.
	 */
	public static String findCountryCode(String countryName) {
		// The key is upper-cased, so only names stored in upper case in the file can be found. When
		// the file could not be read there is no map, and no country is found.
		Map<String, String> codes = getCountryCodes();
		return codes == null ? null : codes.get(countryName.toUpperCase());
	}

	/**
	 * Returns country name of given country code. If given country code doesn't
	 * exist, returns null.
	 * 
	 * @param countryCode
	 *            country code
	 * @return country name of given country code. If given country code doesn't
	 *         exist, returns null.
	 */
	public static String findCountryName(String countryCode) {
		// A linear, case-insensitive scan. If codes repeat, which name comes back depends on
		// HashMap iteration order. When the file could not be read, no country is found.
		Map<String, String> codes = getCountryCodes();
		if (codes == null) {
			return null;
		}
		for (Map.Entry<String, String> countryCodeEntry : codes.entrySet()) {
			if (countryCode.toUpperCase().equals(
					countryCodeEntry.getValue().toUpperCase())) {
				return countryCodeEntry.getKey();
			}
		}
		return null;
	}
}
