/*
 * Encodes a room info request from four values set beforehand: the seat id through
 * ByteUtils.int2Bytes with width 2, the name and token through BytesParser.toFixedBytes with
 * widths 33 and 8, then the level with width 2.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class RoomInfoRequest extends Packet {

	private int seatId;
	private String name;
	private String token;
	private int level;

	public final void setLevel(final int level) {
		this.level = level;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	@Override
	public final void onData(final byte[] bytes) {
		// Incoming bytes go straight to Packet's handling; none of this class's fields are read
		// from them.
		super.onData(bytes);
	}

	public final void setSeatId(final int seatId) {
		this.seatId = seatId;
	}

	public final void setToken(final String token) {
		this.token = token;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			out.write(ByteUtils.int2Bytes(seatId, 2));
			out.write(BytesParser.toFixedBytes(name, 33));
			out.write(BytesParser.toFixedBytes(token, 8));
			out.write(ByteUtils.int2Bytes(level, 2));
		} catch (IOException e) {
			e.printStackTrace();
		}

		return out.toByteArray();
	}
}
