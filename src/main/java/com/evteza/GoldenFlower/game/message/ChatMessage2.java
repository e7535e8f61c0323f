/*
 * Decodes an incoming chat packet as user id, room id, kind, content number and a text read with
 * length 32, in that order. Only the content number and the text have getters, and getBody returns
 * null, so this type is only read from the wire.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 * 聊天消息
 */
public class ChatMessage2  extends Packet {
	//玩家ID
	private int userId;
	//桌牌ID
	private int roomId;
	//聊天类别
	private short kind;
	//聊天内容编号
	private int count;
	//聊天内容
	private String message;
	
	
	/**
	 * @return the count
	 */
	public final int getCount() {
		return count;
	}

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		this.userId = parser.readInt();
		this.roomId = parser.readInt();
		this.kind = parser.readShort();
		this.count = parser.readInt();
		this.message = parser.readString(32);
	}


	/**
	 * @return the message
	 */
	public final String getMessage() {
		return message;
	}

	@Override
	public final byte[] getBody() {
		return null;
	}

}
