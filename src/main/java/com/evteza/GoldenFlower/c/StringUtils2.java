/*
 * Treats null, empty and whitespace-only strings as blank, where trim strips every character up to
 * space.
 */
package com.evteza.GoldenFlower.c;

public final class StringUtils2 {
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}
}
