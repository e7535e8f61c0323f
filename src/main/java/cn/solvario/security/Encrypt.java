package cn.solvario.security;

import com.peldevik.utils.Encrypt1;

/**
 * Decodes the plain (not gzipped) text answers of the SDK's servers, which use the same
 * encoding as the request bodies.
 */
public class Encrypt {

	public static String decode(String text) {
		return Encrypt1.decode(text, "4");
	}
}
