/*
 * Carries a player's name and ready state. onData reads player id, table id, seat index, a state
 * byte and a name read with length 64. getBody sends seat 0's ids, the state byte and the name
 * buffer. setName keeps the string and its UTF-8 bytes together, and markReady sets state to 1
 * before sending.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;

/**
 *  玩家姓名消息
 */
public class PlayerNameMessage extends Packet {
	private int playerId;
	// 牌桌ID
	private int tableId;
	// 座位索引
	private int seatIndex;
	// 状态
	private byte state;
	// 玩家姓名
	private String name;
	/**
	 * This buffer is always 64 bytes, so getBody writes a 64-byte name field whatever the name's
	 * length.
	 */
	private byte[] nameBytes = new byte[64];
	
	/**
	 * @return the playerId
	 */
	public final int getPlayerId() {
		return playerId;
	}
	
	
	public final void setName(String aName) {
		this.name = aName;
		byte[] dd = ByteUtils.str2UTF8Bytes(aName);
		// A null or empty encoding leaves nameBytes as it was, even though name has already been
		// replaced.
		if (dd == null || dd.length <= 0)
			return;
		// 名称缓冲区固定为 64 字节，超出部分截断
		System.arraycopy(dd, 0, this.nameBytes, 0, Math.min(dd.length, this.nameBytes.length));
	}
	

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		this.playerId = parser.readInt();
		this.tableId = parser.readInt();
		this.seatIndex = parser.readInt();
		this.state = parser.readByte();
		this.setName(parser.readString(64));
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			output.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getPlayerId(), 2));
			output.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getTableId(), 2));
			output.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getSeatId(), 2));
			output.write(this.state);
			output.write(this.nameBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return output.toByteArray();
	}
	
	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}
	
	public final void markReady() {
		this.state = 1;
	}
}
