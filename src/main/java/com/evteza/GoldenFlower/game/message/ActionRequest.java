/*
 * Builds the outgoing body for a table action from the local seat's identifiers and the values
 * given to the setters. getBody() writes the player, room and table ids of seat 0, then seq, each
 * through int2Bytes or short2Bytes with width 2. Single bytes for action, amount and flag follow,
 * then the message as a fixed 33-byte field. Setters must run before getBody(); unset numeric
 * fields go out as zero.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ActionRequest extends Packet {

	private byte action;
	private String message;
	private byte flag;
	private short seq;
	private byte amount;

	public final void setAction(byte action) {
		this.action = action;
	}

	public final void setMessage(String s) {
		message = s;
	}

	public final void setSeq(short i) {
		seq = i;
	}

	public final void setAmount(byte amount) {
		this.amount = amount;
	}

	public final void setFlag(byte flag) {
		this.flag = flag;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			bos.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getPlayerId(), 2));
			bos.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getRoomId(), 2));
			bos.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getTableId(), 2));
			bos.write(ByteUtils.short2Bytes(seq, 2));
			// write(int) keeps only the low eight bits, so each byte field takes exactly one byte.
			bos.write(action);
			bos.write(amount);
			bos.write(flag);
			bos.write(BytesParser.toFixedBytes(message, 33));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bos.toByteArray();
	}

}
