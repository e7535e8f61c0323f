/*
 * Serializes a player's seat number, name, tag and a value into an outgoing body. The setters only
 * store fields, and getBody writes them in a fixed order: the seat number and the value through
 * int2Bytes with width 2, and the name and tag through BytesParser.toFixedBytes with widths 33 and
 * 8. onData is empty, so incoming data is ignored.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PlayerInfoRequest extends Packet {
    private int seatNo;
    private String name;
    private String tag;
    private int value;

    public PlayerInfoRequest() {
    }

    public final void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setValue(int v) {
        this.value = v;
    }

    @Override
	public final byte[] getBody() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            stream.write(ByteUtils.int2Bytes(this.seatNo, 2));
            // The write order here is the wire order, so moving a line shifts every later field in
            // the body.
            stream.write(BytesParser.toFixedBytes(this.name, 33));
            stream.write(BytesParser.toFixedBytes(this.tag, 8));
            stream.write(ByteUtils.int2Bytes(this.value, 2));
        }
        catch(IOException e) {
            e.printStackTrace();
        }

        return stream.toByteArray();
    }

    @Override
	public final void onData(byte[] data) {
    }
}
