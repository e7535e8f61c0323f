/*
 * Builds an outgoing body of a seat id, written through int2Bytes with width 2, followed by one
 * flag byte.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class SeatFlagRequest extends Packet {
	private int seatId;
	private byte flag;

	public final void setFlag(byte flag) {
		this.flag = flag;
	}

	public final void setSeatId(int seatId) {
		this.seatId = seatId;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			stream.write(ByteUtils.int2Bytes(this.seatId, 2));
			// write(int) emits the low eight bits of the widened byte, so a flag of (byte)-1 goes
			// out as 0xFF.
			stream.write(this.flag);
		}
		catch(IOException e) {
			e.printStackTrace();
		}

		return stream.toByteArray();
	}
}
