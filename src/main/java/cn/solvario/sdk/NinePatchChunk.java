/*
 * Parses serialized nine-patch chunk bytes into padding, stretch divisions and colors, in native
 * byte order. A first byte of 0 yields null; loadNinePatch passes only the padding to
 * NinePatchDrawable.
 */
package cn.solvario.sdk;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class NinePatchChunk {
    public Rect padding = new Rect();
    public int[] xDivs;
    public int[] yDivs;
    public int[] colors;

    public static NinePatchChunk parse(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        boolean wasDeserialized = (buffer.get() != 0);

        if (!wasDeserialized) {
            return null;
        }

        NinePatchChunk chunk = new NinePatchChunk();
        // The three counts are single bytes read in x, y, color order, and they size the arrays
        // filled at the end.
        chunk.xDivs = new int[buffer.get()];
        chunk.yDivs = new int[buffer.get()];
        chunk.colors = new int[buffer.get()];

        // The x and y division counts must be non-zero and even, or parsing throws
        // RuntimeException; the color count is not checked.
        checkDivision(chunk.xDivs.length);
        checkDivision(chunk.yDivs.length);

        // skip two ints
        buffer.getInt();
        buffer.getInt();

        chunk.padding.left = buffer.getInt();
        chunk.padding.right = buffer.getInt();
        chunk.padding.top = buffer.getInt();
        chunk.padding.bottom = buffer.getInt();

        buffer.getInt();
        readInts(chunk.xDivs, buffer);
        readInts(chunk.yDivs, buffer);
        readInts(chunk.colors, buffer);

        return chunk;
    }

    private static void checkDivision(int count) {
        // For example, 4 passes, while 0 or 3 throws.
        if (count == 0 || (count & 0x1) != 0) {
            throw new RuntimeException("invalid nine-patch: " + count);
        }
    }

    private static void readInts(int[] dest, ByteBuffer buffer) {
        for (int i = 0, count = dest.length; i < count; i++) {
            dest[i] = buffer.getInt();
        }
    }
}
