/*
 * Encodes and decodes a status message. onData reads roomId, playerId, a status byte, then
 * seconds, flags and count as ints, and getBody writes the same fields in the same order, with
 * status as one byte. Some accessors carry other names: setUserId and getSenderId map to roomId,
 * setReceiverId and getReceiverId to seconds, setGiftId and getGiftId to flags, and setGiftCount
 * and getCount to count.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class VoiceStatusMessage extends Packet {

	private byte status; // 状态值
	private int roomId; // 房间ID
	private int playerId; // 玩家ID
	private int seconds; // 秒数
	private int flags; // 标志
	private int count; // 数量

	/**
	 * Clears only status, so a reused message keeps its other fields.
	 */
	public final void reset() {
		this.status = 0;
	}

	public final void setUserId(int id) {
		this.roomId = id;
	}

	@Override
	public final void onData(byte[] buffer) {
		BytesParser parser = new BytesParser(buffer);
		roomId = parser.readInt();
		playerId = parser.readInt();
		status = parser.readByte();
		seconds = parser.readInt();
		flags = parser.readInt();
		count = parser.readInt();
	}

	public final int getReceiverId() {
		return seconds;
	}

	public final void setPlayerId(int id) {
		this.playerId = id;
	}

	public final int getGiftId() {
		return flags;
	}

	public final void setReceiverId(int seconds) {
		this.seconds = seconds;
	}

	public final int getCount() {
		return count;
	}

	public final void setGiftId(int flags) {
		this.flags = flags;
	}

	public final void setGiftCount(int count) {
		this.count = count;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			stream.write(ByteUtils.int2Bytes(roomId, 2));
			stream.write(ByteUtils.int2Bytes(playerId, 2));
			// Only the low eight bits of status are written.
			stream.write(status);
			stream.write(ByteUtils.int2Bytes(seconds, 2));
			stream.write(ByteUtils.int2Bytes(flags, 2));
			stream.write(ByteUtils.int2Bytes(count, 2));
		} catch (IOException e) {
			e.printStackTrace();
		}

		return stream.toByteArray();
	}

	public final int getSenderId() {
		return roomId;
	}
}
