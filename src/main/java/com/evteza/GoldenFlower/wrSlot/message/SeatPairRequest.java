/*
 * Builds an outgoing body of two fields, seat number then value, each written through int2Bytes
 * with width 2. The setters only store values, so they can be called in any order before getBody.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class SeatPairRequest extends Packet {
    public final void setSeatNo(int seatNo) {
		this.seatNo = seatNo;
	}

	public final void setValue(int value) {
		this.value = value;
	}

	private int seatNo;
    private int value;

    @Override
	public final byte[] getBody() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            stream.write(ByteUtils.int2Bytes(this.seatNo, 2));
            stream.write(ByteUtils.int2Bytes(this.value, 2));
        }
        catch(IOException e) {
            e.printStackTrace();
        }

        return stream.toByteArray();
    }
}
