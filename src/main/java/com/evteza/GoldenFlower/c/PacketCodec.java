/*
 * Helpers for a framed binary format. wrapPacket puts the MAGIC bytes, a zero byte and a
 * big-endian length in front of a body, and readInt32 decodes a big-endian int such as that
 * length. gunzip inflates a gzip slice of a buffer, reading it fully through readStream.
 */
package com.evteza.GoldenFlower.c;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public final class PacketCodec {
	public static byte[] MAGIC = ("ZJH.demo").getBytes();

	public static int readInt32(byte[] b, int offset) {
		// Big-endian: the bytes 00 00 01 02 at offset give 258. The masks stop negative bytes from
		// sign-extending.
		int ret = (b[offset + 0] & 0xFF) << 24
				| (b[offset + 1] & 0xFF) << 16
				| (b[offset + 2] & 0xFF) << 8
				| (b[offset + 3] & 0xFF) << 0;
		return ret;
	}

	public static byte[] readStream(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream(256);
		byte[] buffer = new byte[256];
		int len;
		while ((len = is.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		// Closes the stream it was given, so a caller cannot read from it afterwards.
		is.close();
		return out.toByteArray();
	}

	// layout: magic, a zero byte, 4-byte big-endian body length, body
	public static byte[] wrapPacket(byte[] body) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(MAGIC);
		out.write(0);
		int len = body.length;
		// A 300-byte body gives the length bytes 00 00 01 2C. With the 8-byte MAGIC, 13 bytes come
		// before the body.
		out.write(new byte[] { (byte) ((len >> 24) & 0xFF),
				(byte) ((len >> 16) & 0xFF), (byte) ((len >> 8) & 0xFF),
				(byte) (len & 0xFF) });
		out.write(body);
		return out.toByteArray();
	}

	public static byte[] gunzip(byte[] raw, int offset, int length)
			throws IOException {
		// Only raw[offset, offset+length) is read. GZIPInputStream throws IOException as soon as
		// it is built if that slice does not start with a gzip header.
		ByteArrayInputStream in = new ByteArrayInputStream(raw, offset, length);
		GZIPInputStream gIn = new GZIPInputStream(in);
		byte[] body = PacketCodec.readStream(gIn);
		gIn.close();
		return body;
	}
}
