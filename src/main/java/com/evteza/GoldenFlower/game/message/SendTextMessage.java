/*
 * Builds an outgoing text packet. The caller sets kind, flag and message, then getBody writes seat
 * 0's player, table and seat ids, the kind, the flag byte and the message text. The class
 * overrides only getBody, so it is composed for sending.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 *  发送文字消息
 */
public final class SendTextMessage extends Packet {
	/**
	 * kind stays 0 until setKind is called, and getBody writes it whether or not it was set.
	 */
	private short kind;
	private byte flag;
	private String message;

	/**
	 * @param flag
	 *            the flag to set
	 */
	public final void setFlag(byte flag) {
		this.flag = flag;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			output.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getPlayerId(), 2));
			output.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getTableId(), 2));
			output.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getSeatId(), 2));
			output.write(ByteUtils.short2Bytes(kind, 2));
			// The value goes through OutputStream.write(int), which keeps only the low eight bits,
			// so flag is one byte on the wire.
			output.write((byte) flag);
			// 消息文本固定为 33 字节
			byte[] msg = BytesParser.toFixedBytes(this.message, 33);
			output.write(msg);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return output.toByteArray();
	}

	public final void setKind(short value) {
		this.kind = value;
	}
}
