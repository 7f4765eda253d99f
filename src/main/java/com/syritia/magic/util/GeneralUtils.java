package com.syritia.magic.util;

/**
 * General purpose utilities.
 */
public final class GeneralUtils {

	/**
	 * Default private constructor.
	 * 
	 * throws UnsupportedOperationException when invoked using reflection.
	 */
	private GeneralUtils() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Tells if the given String can be parsed as a double, for example "1.2" but not "CURRENT".
	 * 
	 * @param s The String to check
	 * @return <code>true</code> if Double.parseDouble accepts it, <code>false</code> otherwise
	 */
	public static boolean canBeDouble(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
