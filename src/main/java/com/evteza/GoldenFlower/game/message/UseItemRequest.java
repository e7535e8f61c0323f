package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 7091: use an item; user, room and table of seat 0, the item id, the card index and the session.
 */
public final class UseItemRequest extends Packet {
	private short propId;
	private byte cardIndex;
	private String sessionId = "";

	public final void setPropId(short propId) {
		this.propId = propId;
	}

	public final void setCardIndex(byte cardIndex) {
		this.cardIndex = cardIndex;
	}

	public final void setSessionId(String sessionId) {
		this.sessionId = sessionId == null ? "" : sessionId;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			bos.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getPlayerId(), 2));
			bos.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getRoomId(), 2));
			bos.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getTableId(), 2));
			bos.write(ByteUtils.short2Bytes(propId, 2));
			bos.write(cardIndex);
			bos.write(BytesParser.toFixedBytes(sessionId, 33));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bos.toByteArray();
	}
}
