/*
 * Turns text into a framed, character-shifted form and back. e adds keyTable[i % 222] to character
 * i between "s" and "e" markers. d verifies and strips the markers, then subtracts the same
 * entries. Null input to either method yields an empty string.
 */
package com.peldevik.utils;

public class Kode3 {

	// placeholder key: 222 shift values, to be filled with the real ones
	private static int[] keyTable = new int[222];

	public static String e(String encryptionStr) {
		String result = "";
		if (encryptionStr == null) {
			return "";
		}
		StringBuilder encodedSbu = new StringBuilder();
		encodedSbu.append("s");
		char[] chars = encryptionStr.toCharArray();
		try {
			for (int i = 0; i < chars.length; i++) {
				char tempChar = chars[i];
				// Adding in int and casting to char wraps modulo 65536, which keeps the shift
				// reversible for any character value.
				encodedSbu.append((char) (tempChar + keyTable[i % keyTable.length]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		encodedSbu.append("e");
		result = encodedSbu.toString();
		return result;
	}

	public static String d(String decryptionStr) {
		String result = "";
		if (decryptionStr == null) {
			return "";
		}
		if ((!decryptionStr.startsWith("s")) || (!decryptionStr.endsWith("e"))) {
			return "";
		} else {
			StringBuilder sBuilder1 = new StringBuilder(decryptionStr);
			// For the minimal valid input "se", these two deletions leave an empty builder, so d
			// returns "".
			sBuilder1.deleteCharAt(0);
			sBuilder1.deleteCharAt(sBuilder1.length() - 1);
			char[] tempChar = sBuilder1.toString().toCharArray();
			StringBuilder sBuilder2 = new StringBuilder();
			try {
				for (int i = 0; i < tempChar.length; i++) {
					char tempField = tempChar[i];
					sBuilder2.append((char) (tempField - keyTable[i % keyTable.length]));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			result = sBuilder2.toString();
		}
		return result;
	}
}
