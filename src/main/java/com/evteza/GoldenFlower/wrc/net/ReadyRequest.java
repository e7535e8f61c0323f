/*
 * Builds a body of three ints, each passed to ByteUtils.int2Bytes with size 2, followed by a
 * single flag byte.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.utils.ByteUtils;
import com.evteza.net2.Packet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ReadyRequest extends Packet {
	private int roomId;
	private int seatId;
	private int chips;
	private byte flag;

	public final void setReply(byte dFlag) {
        flag = dFlag;
    }

	public final void setUserId(int dRoomId) {
		roomId = dRoomId;
	}

	public final void setPlayerId(int dSeatIndex) {
		seatId = dSeatIndex;
	}

	/**
	 * Stores the value written third in the body.
	 */
	public final void setTargetUserId(int dChips) {
		chips = dChips;
	}

	@Override
	final public byte[] getBody() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			bytes.write(ByteUtils.int2Bytes(this.roomId, 2));
            bytes.write(ByteUtils.int2Bytes(this.seatId, 2));
            bytes.write(ByteUtils.int2Bytes(this.chips, 2));
            // The byte is promoted to int, and ByteArrayOutputStream.write(int) keeps only the low
            // 8 bits, so a negative flag is written with the same bits.
            bytes.write(this.flag);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bytes.toByteArray();
	}

}
