package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Table login (3011). Body (ints little-endian): userId, seatIndex, session id padded to 33, version padded to 8,
 * online query id padded to 33.
 */
public final class LoginRequest extends Packet {
	private int userId;
	private int seatIndex;
	private String sessionId;
	private String version;
	private String onlineQueryId;

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setSeatIndex(int seatIndex) {
		this.seatIndex = seatIndex;
	}

	public final void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public final void setVersion(String version) {
		this.version = version;
	}

	public final void setOnlineQueryId(String onlineQueryId) {
		this.onlineQueryId = onlineQueryId;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			stream.write(ByteUtils.int2Bytes(userId, 2));
			stream.write(ByteUtils.int2Bytes(seatIndex, 2));
			stream.write(BytesParser.toFixedBytes(sessionId == null ? "" : sessionId, 33));
			stream.write(BytesParser.toFixedBytes(version == null ? "" : version, 8));
			stream.write(BytesParser.toFixedBytes(onlineQueryId == null ? "" : onlineQueryId, 33));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return stream.toByteArray();
	}
}
