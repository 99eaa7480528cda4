package com.syterel.fullscreen;

/**
 * Matching used by CustomAdapter's section index.
 */
public class StringMatcher {

	/**
	 * Whether value starts with keyword, ignoring case: ("anna", "A") is true.
	 */
	public static boolean match(String value, String keyword) {
		return value.regionMatches(true, 0, keyword, 0, keyword.length());
	}
}
