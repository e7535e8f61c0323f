/*
 * Decodes a room status packet as five ints in order: message id, sequence number, user id, room
 * id and status. The first two ints are stored but have no getters, and only user id, room id and
 * status are exposed. getBody returns null.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 * 房间状态消息
 */
public class RoomStatusMessage extends Packet {
	// 消息ID
	private int msgId;
	// 序号
	private int seq;
	// 用户ID
	private int userId;
	// 房间ID
	private int roomId;
	// 状态
	private int status;
	
	/**
	 * @return the userId
	 */
	public final int getUserId() {
		return userId;
	}



	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		this.msgId = parser.readInt();
		this.seq = parser.readInt();
		this.userId = parser.readInt();
		this.roomId = parser.readInt();
		this.status = parser.readInt();
	}

	/**
	 * @return the roomId
	 */
	public final int getRoomId() {
		return roomId;
	}

	@Override
	public final byte[] getBody() {
		return null;
	}
	
	/**
	 * @return the status
	 */
	public final int getStatus() {
		return status;
	}
}
