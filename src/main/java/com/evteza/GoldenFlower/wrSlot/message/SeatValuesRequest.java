/*
 * Builds an outgoing body of a seat id followed by each entry of an int array, with every field
 * written through int2Bytes with width 2.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class SeatValuesRequest extends Packet {
	private int seatId;
	
    public final void setSeatId(int seatId) {
		this.seatId = seatId;
	}

	public final void setValues(int[] values) {
		this.values = values;
	}

	private int[] values;

    @Override
	public final byte[] getBody() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            stream.write(ByteUtils.int2Bytes(this.seatId, 2));
            int index = 0;
            // With values {5, 7} the body holds three fields: the seat id, 5 and 7; an empty array
            // leaves only the seat id. setValues must run first, because a null array throws
            // NullPointerException here and only IOException is caught.
            while(index < this.values.length) {
                stream.write(ByteUtils.int2Bytes(this.values[index], 2));
                ++index;
            }
        }
        catch(IOException e) {
            e.printStackTrace();
        }

        return stream.toByteArray();
    }
}
