/*
 * Builds a body of roomId, then playerId, then one status byte, in that order, with the ints
 * written through int2Bytes with width argument 2.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class VoiceCancelRequest extends Packet {

	private int playerId;
	private byte status; // 状态
	private int roomId; // 房间ID

	public final void setAction(byte status) {
		this.status = status;
	}

	/**
	 * The value is stored into roomId, which getBody writes first.
	 */
	public final void setUserId(int roomId) {
		this.roomId = roomId;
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
			// Only the low eight bits of status are written, as a single byte.
			stream.write(status);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return stream.toByteArray();
	}
}
