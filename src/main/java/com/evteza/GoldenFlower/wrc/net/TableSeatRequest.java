/*
 * Builds a seat request body from the current user's id followed by the seat index, each written
 * through int2Bytes with width argument 2.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class TableSeatRequest extends Packet {

	/**
	 * The id is read once, when the object is created, so a later user change does not alter an
	 * existing request.
	 */
	private int playerId = GameApplication.getInstance().getUserId();
	private int seatIndex; // 座位索引

	public TableSeatRequest(int seat) {
		this.seatIndex = seat;
	}

	// 获取包体
	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		try {
			// 玩家ID
			stream.write(ByteUtils.int2Bytes(playerId, 2));
			// 座位信息
			stream.write(ByteUtils.int2Bytes(seatIndex, 2));
		} catch (IOException e) {
			// The error is printed, and the bytes written so far are still returned.
			e.printStackTrace();
		}

		return stream.toByteArray();
	}
}
