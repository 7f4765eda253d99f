package com.syritia.magic.util;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Static helpers only; the private constructor throws, so no instance can be made.
 */
public final class StringUtils
{
	/**
	 * Separators passed to getFillerText: CRLF for console output, a break tag for HTML.
	 */
	public static final String OUTPUT_CONSOLE = "\r\n";
	public static final String OUTPUT_HTML = "<br />";
	
	private StringUtils()
	{
		//this class should not be instantiated
		throw new UnsupportedOperationException();
	}

	/**
	 * Reverses the given String.
	 * 
	 * @param s The String to be reversed.
	 * @return The reversed String.
	 */
	public static String backwards(String s)
	{
		String result = "";
		// Walks from the last index down to 0, so "abc" gives "cba" and "" gives "". A null s
		// throws NullPointerException.
		for (int i = s.length() - 1; i > -1; i--)
		{
			char c = s.charAt(i);
			result += c;
		}
		return result;
	}

	/**
	 * Fetches an amount of dummy text strings, typically used to fill up 
	 * web pages.
	 * 
	 * @param amount The amount of text fragments to be fetched.
	 * @param separator A separator which will be used to attach the 
	 * 		fragments with.
	 * @return A String containing the desired amount of text fragments.
	 */
	public static String getFillerText(int amount, String separator)
	{
		// The second entry is built on every call, so it holds the time of that call.
		String[] sen = {
				"This class was created by Alex Morgan.",
				"The current date is " + new Date(),
				"It's not over 'til you're underground!",
				"When you're programming Open Source, you're supporting communism!",
				"Difference between a pizza and a jew?  Pizza's don't scream when baked.",
				"There's too much good music to be listening to crappy music.",
				"Poke, poke, poke... Is that all you can do?",
				"Lorem ipsum blablabla...  The usual crap you see everywhere.",
				"Friendship is like peeing on yourself: everyone can see it, but only you get the warm feeling that it brings.",
				"The man who smiles when things go wrong has thought of someone to blame it on.",
				"There are no stupid questions, just stupid people.",
				"There are 10 kinds of people in the world.  Those who understand binary and those who don't."
		};
		
		String s = "";
		Random r = new Random();
		// Each pick is independent, so fragments may repeat. Every fragment, the last included, is
		// followed by the separator: amount 2 with "<br />" gives "A<br />B<br />". An amount of
		// zero or less gives "".
		for (int i = 0; i < amount; i++)
		{
			int index = r.nextInt(sen.length);
			s += sen[index] + separator;
		}
		return s;
	}
	
	/**
	 * Counts how often a letter or word occurs in a string.
	 * 
	 * @param what The letter or word to look for.
	 * @param where The String to look in.
	 * @param ignoreCase Decides whether the method should ignore upper
	 * 		and lowercase letters or not.
	 * @return The amount of times the specified text occured.
	 */
	public static int getOccurrencesCount(String what, String where, boolean ignoreCase)
	{
		int count = 0;
		// The last start index is where.length() - what.length(), and overlapping matches count:
		// "aa" in "aaaa" starts at 0, 1 and 2, giving 3. If what is longer than where, the loop
		// never runs and 0 is returned. An empty what matches at every position, giving
		// where.length() + 1.
		for (int i = 0; i < where.length() - (what.length() - 1); i++)
		{
			String current = where.substring(i, i + what.length());
			
			if (ignoreCase)
			{
				if (current.equalsIgnoreCase(what)) { count++; }
			}
			else
			{
				if (current.equals(what)) { count++; }
			}
		}
		return count;
	}
	
	/**
	 * Retrieves the indices of all occurrences of a given sequence of 
	 * characters (or a letter) in a given text. This method has the same use as 
	 * <code>{@link StringUtils#getOccurrencesCount(String, String, boolean)}</code>. 
	 * The difference is that the other method only returns the 
	 * amount of occurrences, while this method returns a {@link List} of all 
	 * their indices.
	 * 
	 * @param what The text that is going to be located.
	 * @param where The text in which the search will be conducted.
	 * @param ignoreCase Decides whether the method should ignore upper
	 * 		and lowercase letters or not.
	 * @return A {@link List} of integer values, representing the indices of all 
	 * 		occurrences of <code>what</code> in <code>where</code>.
	 */
	public static List<Integer> getOccurrences(String what, String where, boolean ignoreCase)
	{
		List<Integer> indexList = new ArrayList<Integer>();
		int length = what.length();
		// Same bounds as getOccurrencesCount. Indices come out ascending and include overlaps:
		// "aa" in "aaa" gives [0, 1].
		for (int i = 0; i < where.length() - (length - 1); i++)
		{
			String current = where.substring(i, i + length);
			
			if (ignoreCase)
			{
				if (current.equalsIgnoreCase(what)) { indexList.add(i); }
			}
			else
			{
				if (current.equals(what)) { indexList.add(i); }
			}
		}
		return indexList;
	}
	
	/**
	 * Splits a given string in several parts, delimited by a given 
	 * character.
	 * 
	 * @param s The String to be split.
	 * @param splitChars Elements that are used to split <code>s</code>.
	 * @return A List filled with String objects.
	 */
	public static List<String> split(String s, char[] splitChars)
	{
		List<String> splitList = new ArrayList<String>();
		for (char splitChar : splitChars)
		{
			// Each char becomes a one-character string so that the list overload does the work.
			splitList.add("" + splitChar);
		}
		return split(s, splitList);
	}
	
	/**
	 * Splits a given string in several parts, delimited by a set of 
	 * strings.
	 * 
	 * @param s The String to be split.
	 * @param splitStrings The strings used to split <code>s</code> by.
	 * @return A List filled with String objects.
	 */
	public static List<String> split(String s, String[] splitStrings)
	{
		List<String> splitList = new ArrayList<String>();
		for (String splitString : splitStrings)
		{
			splitList.add(splitString);
		}
		return split(s, splitList);
	}
	
	/**
	 * Splits a given string in several parts, delimited by a set of 
	 * strings.
	 * 
	 * @param s The String to be split.
	 * @param splitStrings The strings used to split <code>s</code> by.
	 * @return A List filled with String objects.
	 */
	public static List<String> split(String s, List<String> splitStrings)
	{
		List<String> list = new ArrayList<String>();
		
		// With no delimiters, the whole of s is returned as the only element.
		if (splitStrings.size() <= 0) { list.add(s); return list; }
		// Every other delimiter is first replaced by the first one, so a single split handles them
		// all: "," and ";" on "a;b,c" give "a,b,c", then [a, b, c].
		String replaceString = splitStrings.get(0);
		for (String splitString : splitStrings)
		{
			if (!replaceString.equals(splitString))
			{
				s = s.replace(splitString, replaceString);
			}
		}
		
		// The first delimiter is quoted, so String.split takes it literally. Trailing empty
		// strings are dropped.
		String[] split = s.split(Pattern.quote(replaceString));
		for (String string : split)
		{
			list.add(string);
		}
		return list;
	}
	
	/**
	 * Splits a given string in several parts, delimited by a given 
	 * character.
	 * 
	 * @param s The String to be split.
	 * @param splitString Character or string used to split <code>s</code> by.
	 * @return A List filled with String objects.
	 */
	public static List<String> split(String s, String splitString)
	{
		List<String> list = new ArrayList<String>();
		
		// splitString is quoted, so String.split takes it literally, and trailing empty strings are
		// dropped: "," on "a,b,," gives [a, b].
		String[] split = s.split(Pattern.quote(splitString));
		for (String string : split)
		{
			list.add(string);
		}
		return list;
	}
	
	
	/**
	 * Splits a given string in several parts, delimited by a given 
	 * character.
	 * 
	 * @param s The String to be split.
	 * @param splitChar The character used to split <code>s</code> by.
	 * @return A List filled with String objects.
	 */
	public static List<String> split(String s, char splitChar)
	{
		// The char is turned into a one-character string, which is also taken literally.
		return split(s, splitChar + "");
	}
	
	/**
	 * Counts how much times a certain character is found in a String.
	 * 
	 * @param s The String in which the letters will be counted.
	 * @return A Map containing all the characters, with as value the amount of 
	 * 		times the character is found in <code>s</code>.
	 */
	public static Map<String, Integer> countChars(String s)
	{
		// Keys are single-character strings and counting is case-sensitive. An empty s gives an
		// empty map.
		Map<String, Integer> map = new HashMap<String, Integer>();
		for (char c : s.toCharArray())
		{
			String sc = c + "";
			if (map.containsKey(sc))
			{
				int value = map.get(sc);
				map.put(sc, value + 1);
			}
			else
			{
				map.put(sc, 1);
			}
		}
		return map;
	}
	
	
	/**
	 * Converts all the lowercase letters in a String to uppercase letters, and
	 * vice versa.
	 * 
	 * @param s The String to be converted.
	 * @return A new String where all the upper- and lowercase letters are swapped.
	 */
	public static String invertUpperCaseLowerCase(String s)
	{
		char[] chars = s.toCharArray();
		String out = "";
		for (char c : chars)
		{
			// Non-letters are copied unchanged. Any letter that is not uppercase takes the
			// toUpperCase branch.
			if (Character.isLetter(c))
			{
				if (Character.isUpperCase(c))
				{
					out += Character.toLowerCase(c);
				}
				else
				{
					out += Character.toUpperCase(c);
				}
			}
			else
			{
				out += c;
			}
		}
		return out;
	}

	/**
	 * Checks whether a given String is valid (does not point to 
	 * <code>null</code> and is not empty).
	 * 
	 * @param s The String to be checked.
	 * @return <code>true</code> if the String is valid, <code>false</code> 
	 * 		otherwise.
	 */
	public static boolean isValid(String s)
	{
		// Null is tested first so equals is never called on null. Whitespace-only strings count as
		// valid.
		if (s == null || s.equals("")) { return false; }
		return true;
	}
	
	/**
	 * Compares two String objects for equality, with or without 
	 * looking at cases.
	 * 
	 * @param s The String to compare with <code>other</code>.
	 * @param other The String to compare with <code>s</code>.
	 * @param ignoreCase <code>true</code> if the comparison should 
	 * 		not take into account upper and lowercase letters,
	 * 		<code>false</code> otherwise.
	 * @return <code>true</code> if both String objects are equal,
	 * 		<code>false</code> otherwise.
	 */
	public static boolean compare(String s, String other, boolean ignoreCase)
	{
		// s must not be null. A null other simply gives false.
		if (ignoreCase) { return s.equalsIgnoreCase(other); }
		else { return s.equals(other); }
	}
}
