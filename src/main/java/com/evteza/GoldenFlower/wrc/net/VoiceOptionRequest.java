/*
 * Builds a body of roomId and playerId, written through int2Bytes with width argument 2, then two
 * single bytes, flagA and then flagB. The setters carry other names: setUserId fills roomId,
 * setChip fills flagA and setZone fills flagB.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class VoiceOptionRequest extends Packet {

	private int roomId;
	private int playerId;
	private byte flagA;
	private byte flagB;

	public final void setChip(byte flagA) {
		this.flagA = flagA;
	}

	public final void setUserId(int roomId) {
		this.roomId = roomId;
	}

	public final void setZone(byte flagB) {
		this.flagB = flagB;
	}

	public final void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			stream.write(ByteUtils.int2Bytes(roomId, 2));
			stream.write(ByteUtils.int2Bytes(playerId, 2));
			// Each flag is written as one byte, its low eight bits.
			stream.write(flagA);
			stream.write(flagB);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return stream.toByteArray();
	}
}
