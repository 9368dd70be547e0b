/*
 * Checks strings for content; whitespace-only strings count as empty.
 */
package com.dramelix.util;

public class StringUtil {

	public static boolean strNotEmpty(String str) {
		return str != null && str.trim().length() != 0;
	}
}
