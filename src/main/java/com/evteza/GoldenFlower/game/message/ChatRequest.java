/*
 * Builds an outgoing chat body: seat 0's player, room and table ids, the sequence number, then the
 * message as a fixed 33-byte field. onData ignores any reply.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ChatRequest extends Packet {
	private String message;
	/**
	 * Held as an int but written through int2Bytes with width 2.
	 */
	private int seq;

	public final void setSeq(int i) {
		seq = i;
	}

	@Override
	public final void onData(byte data[]) {
	}

	public final void setMessage(String s) {
		message = s;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			bos.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getPlayerId(), 2));
			bos.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getRoomId(), 2));
			bos.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getTableId(), 2));
			// The message field comes last, after the four width-2 values.
			bos.write(ByteUtils.int2Bytes(seq, 2));
			bos.write(BytesParser.toFixedBytes(message, 33));
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bos.toByteArray();
	}

}
