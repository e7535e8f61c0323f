/*
 * Parses a bitmap's serialized nine-patch chunk, read in native byte order, into stretch
 * divisions, region colors and content padding, which BitmapLoader passes on to NinePatchDrawable.
 */
package cn.solvario.sdk.util;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class NinePatchChunk {
	public int[] xDivs;
	public int[] yDivs;
	public int[] colors;
	public Rect padding;

	NinePatchChunk() {
		super();

		padding = new Rect();
	}

	public static NinePatchChunk fromBytes(byte[] chunk) {
		NinePatchChunk result = null;

		ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());

		// Patch's wasdeserialized bit
		// not set
		if (buffer.get() == 0)
			return null;

		result = new NinePatchChunk();
		// The next three bytes give the x-div, y-div and color counts; the x and y counts must be
		// even and non-zero, or checkDivCount throws a RuntimeException.
		result.xDivs = new int[buffer.get()];
		result.yDivs = new int[buffer.get()];
		result.colors = new int[buffer.get()];

		checkDivCount(result.xDivs.length);
		checkDivCount(result.yDivs.length);

		// skip 8 bytes
		buffer.getInt();
		buffer.getInt();

		// Padding is stored as left, right, top, bottom, which is not the order of Rect's
		// constructor.
		result.padding.left = buffer.getInt();
		result.padding.right = buffer.getInt();
		result.padding.top = buffer.getInt();
		result.padding.bottom = buffer.getInt();

		// skip another 4 bytes
		buffer.getInt();

		// The three arrays follow one after another in this order; a buffer that runs short throws
		// BufferUnderflowException.
		readInts(result.xDivs, buffer);
		readInts(result.yDivs, buffer);
		readInts(result.colors, buffer);

		return result;
	}

	private static void checkDivCount(int length) {
		if (length == 0 || (length & 0x01) != 0)
			throw new RuntimeException("invalid nine-patch: " + length);
	}

	private static void readInts(int[] data, ByteBuffer buffer) {
		int n = data.length;
		for (int i = 0; i < n; i++) {
			data[i] = buffer.getInt();
		}
	}

}
