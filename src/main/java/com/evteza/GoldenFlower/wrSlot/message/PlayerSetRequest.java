/*
 * Serializes an outgoing seat update. The setters store a seat number, a value and a content
 * string, and getBody writes the seat number and value through int2Bytes with width 2, followed by
 * the content as a fixed 33-wide field from toFixedBytes. onData is empty, so replies are not
 * parsed here.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PlayerSetRequest extends Packet {
	
    public final void setSeatNo(int seatNo) {
		this.seatNo = seatNo;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	private int seatNo;
    private String content;
    private int value;

    @Override
	public final void onData(byte[] data) {
    }

    public final void setValue(int value) {
		this.value = value;
	}

	@Override
	public final byte[] getBody() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            stream.write(ByteUtils.int2Bytes(this.seatNo, 2));
            // The value is written before the content, so the fixed-width text ends the body;
            // reordering changes the wire layout.
            stream.write(ByteUtils.int2Bytes(this.value, 2));
            stream.write(BytesParser.toFixedBytes(this.content, 33));
        }
        catch(IOException e) {
            e.printStackTrace();
        }

        return stream.toByteArray();
    }
}
