/*
 * Builds an outgoing packet body from a seat id and a fixed 64-byte text buffer. The setters fill
 * the state that getBody then serializes: the seat id first, through int2Bytes with width 2, and
 * then the whole buffer.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;

public final class NameRequest extends Packet {
    private int seatId;
    private byte[] content;

    public NameRequest() {
        // The buffer is allocated once and reused by every setContent call, so the body always
        // carries 64 content bytes.
        this.content = new byte[64];
    }

    public final void setSeatId(int seatId) {
		this.seatId = seatId;
	}

	public final void setContent(String text) {
        // Text longer than 64 bytes in UTF-8 is cut to 64 bytes; shorter text leaves earlier
        // bytes in the tail.
        byte[] textBytes = ByteUtils.str2UTF8Bytes(text);
        // Null or empty text leaves the buffer as it was.
        if(textBytes != null && textBytes.length > 0) {
            System.arraycopy(textBytes, 0, this.content, 0, Math.min(textBytes.length, this.content.length));
        }
    }

    @Override
	public final byte[] getBody() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            stream.write(ByteUtils.int2Bytes(this.seatId, 2));
            stream.write(this.content);
        }
        catch(Exception e) {
            // If a write fails, the bytes written before the failure are still returned.
            e.printStackTrace();
        }

        return stream.toByteArray();
    }
}
