/*
 * Reads an input stream to its end one byte at a time and returns everything read, leaving the
 * stream open for the caller to close.
 */
package com.evteza.GoldenFlower.c;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
	public static byte[] readStreamBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int ch;
		while ((ch = in.read()) != -1) {
			out.write(ch);
		}
		return out.toByteArray();
	}
}
