/*
 * Reads values from a byte array in sequence, moving one shared cursor pos forward by the size of
 * each read. readInt and readShort pass byteMode 2 to ByteUtils, and readLong assembles its eight
 * bytes little-endian under the same mode. The static toFixedBytes goes the other way and builds a
 * fixed-width field from a string. A read past the end of the array throws from the array access
 * or from arraycopy.
 */
package com.evteza.GoldenFlower.c;

import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class BytesParser {
	byte[] data;
	/**
	 * Set to 2 in the constructor and never changed here.
	 */
	int byteMode;
	int pos;

	public BytesParser(byte[] data) {
		this.data = data;
		this.byteMode = 2;
	}

	public final int getPos() {
		return pos;
	}


	/**
	 * Pads with zeros up to length; a string longer than length is cut to length bytes.
	 */
	public static byte[] toFixedBytes(String dataStr, int length) {
		byte[] ret = new byte[length];
		// getBytes uses the platform default charset, so a multibyte character takes several bytes
		// and a cut at length can split it.
		byte[] data = dataStr.getBytes();
		System.arraycopy(data, 0, ret, 0, Math.min(data.length, length));
		return ret;
	}
	
	public final Integer[] readIntArray(int listLen) {
		Integer[] arr = null;
		// A listLen of zero or less returns null rather than an empty array.
		if (listLen > 0) {
			arr = new Integer[listLen];
			for (int i = 0; i < listLen; i++)
				arr[i] = this.readInt();
		}

		return arr;
	}


	/**
	 * Copying stops at the first zero byte, but pos still advances by the full length. For
	 * example, a 4-byte field "ab\0\0" yields "ab" and moves pos by 4.
	 */
	public final String readString(int length) {
		ByteArrayOutputStream sWriter = new ByteArrayOutputStream();
		for (int i = this.pos; i < this.pos + length; i++) {
			if (this.data[i] != 0) {
				sWriter.write(data[i]);
			} else {
				break;
			}
		}
		this.pos += length;
		return new String(sWriter.toByteArray());
	}

	public final void skipHeader() {
		// Sets pos to offset 32 absolutely, whatever the current pos is.
		pos = 32;
	}

	public final byte readByte() {
		return data[pos++];
	}

	public final byte[] readBytes(int length) {
		byte[] ret = new byte[length];
		System.arraycopy(data, pos, ret, 0, length);
		this.pos += length;
		return ret;
	}

	public final short readShort() {
		short ret = ByteUtils.bytes2Short(data, pos, 2, byteMode);
		pos += 2;
		return ret;
	}

	public final int readInt() {
		int ret = ByteUtils.bytes2Int(data, pos, 4, byteMode);
		pos += 4;
		return ret;
	}

	public final int getLength() {
		return data.length;
	}

	public final long readLong() {
		byte buf[] = this.data;
		int pos = this.pos;
		int byteMode = this.byteMode;
		long l = 0;
		int offset;
		for (int i = 0; i < 8; i++) {
			// big-endian by default, little-endian when byteMode is 2
			offset = (8 - i - 1) * 8;
			if (byteMode == 2) {
				offset = i * 8;
			}
			// Masking with 0xff stops a negative byte from sign-extending. In mode 2, the bytes 01
			// 00 00 00 00 00 00 00 give 1.
			l += (long) (buf[pos + i] & 0xff) << offset;
		}
		this.pos += 8;
		return l;
	}

	@Override
	public final String toString() {
		return "BytesParserImp [data=" + Arrays.toString(data) + ", byteMode="
				+ byteMode + ", pos=" + pos + "]";
	}

}
