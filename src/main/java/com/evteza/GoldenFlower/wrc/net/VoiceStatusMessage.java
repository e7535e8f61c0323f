package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.util.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Body is 11 bytes: roomId(2), playerId(2), status(1), seconds(2), flags(2), count(2).
 */
public class VoiceStatusMessage extends Packet {

	private byte status; // 状态值
	private int roomId; // 房间ID
	private int playerId; // 玩家ID
	private int seconds; // 秒数
	private int flags; // 标志
	private int count; // 数量

	public final void resetStatus() {
		this.status = 0;
	}

	public final void setRoomId(int id) {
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

	public final int getSeconds() {
		return seconds;
	}

	public final void setPlayerId(int id) {
		this.playerId = id;
	}

	public final int getFlags() {
		return flags;
	}

	public final void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public final int getCount() {
		return count;
	}

	public final void setFlags(int flags) {
		this.flags = flags;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			stream.write(ByteUtils.int2Bytes(roomId, 2));
			stream.write(ByteUtils.int2Bytes(playerId, 2));
			// A single byte; ByteArrayOutputStream.write keeps only the low 8 bits.
			stream.write(status);
			stream.write(ByteUtils.int2Bytes(seconds, 2));
			stream.write(ByteUtils.int2Bytes(flags, 2));
			stream.write(ByteUtils.int2Bytes(count, 2));
		} catch (IOException e) {
			e.printStackTrace();
		}

		return stream.toByteArray();
	}

}
