/*
 * Decodes a seat packet as user id, room id and seat id ints followed by a flag byte. None of
 * these fields has a getter, and getBody returns null.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 * 座位信息消息
 */
public class SeatInfoMessage extends Packet {
	//玩家ID
	private int userId;
	//桌牌ID
	private int roomId;
	//座位ID
	private int seatId;
	//特征标识
	private byte flag;


	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		this.userId = parser.readInt();
		this.roomId = parser.readInt();
		this.seatId = parser.readInt();
		this.flag = parser.readByte();
	}


	@Override
	public final byte[] getBody() {
		return null;
	}

}
