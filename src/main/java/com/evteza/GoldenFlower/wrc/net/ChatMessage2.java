/*
 * Builds a body from two ints and a fixed 64-byte text buffer. setText copies the UTF-8 bytes into
 * the buffer, and getBody writes type, then count, then the whole buffer.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.utils.ByteUtils;
import com.evteza.net2.Packet;

import java.io.ByteArrayOutputStream;

public final class ChatMessage2 extends Packet {
	private int type;
	/**
	 * Bytes past the copied text are not cleared, so they are zero only until a longer text has
	 * been set.
	 */
	private byte[] text = new byte[64];
	private int count;

	public final void setUserId(int dType) {
		type = dType;
	}

	public final void setText(String dText) {
		byte[] textBytes = ByteUtils.str2UTF8Bytes(dText);
		// A null or empty encoding leaves the buffer unchanged.
		if (textBytes != null) {
			if(textBytes.length > 0) {
				// the text field has a fixed size, longer text is cut
				System.arraycopy(textBytes, 0, this.text, 0, Math.min(textBytes.length, this.text.length));
			}
		}
	}

	public final void setPlayerId(int dCount) {
		count = dCount;
	}

	@Override
	public final byte[] getBody()  {
		ByteArrayOutputStream cache = new ByteArrayOutputStream();
		try {
			cache.write(ByteUtils.int2Bytes(type, 2));
			cache.write(ByteUtils.int2Bytes(count, 2));
			// All 64 bytes are written whatever the text length; a 10-byte text gives 10 text
			// bytes followed by 54 more.
			cache.write(text);
		} catch (Exception e) {
            e.printStackTrace();
        }

		return cache.toByteArray();
	}

}
