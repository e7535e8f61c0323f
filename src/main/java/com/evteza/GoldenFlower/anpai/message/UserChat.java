/*
 * Carries a chat message choice for a seat both ways. onData reads user, desk, chair and chat
 * index as four ints, and getBody writes the same four fields in the same order, each through
 * ByteUtils.int2Bytes with argument 2. Setters fill the fields before sending, and getters read
 * them after receiving.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 　用户聊天
 * 
 * 
 */
public class UserChat extends Packet {
	
	// 用户ID
	private int userId;
	
	// 桌子ＩＤ
	private int deskId;
	
	// 座位ＩＤ
	private int chairId;
	
	// 聊天消息ＩＤ
	private int chatIndex;
	
	public final int getUserId() {
		return userId;
	}
	
	public final void setUserId(final int userId) {
		this.userId = userId;
	}
	
	public final int getChatIndex() {
		return chatIndex;
	}
	
	public final void setDeskId(final int deskId) {
		this.deskId = deskId;
	}
	
	public final void setChairId(final int chairId) {
		this.chairId = chairId;
	}
	
	public final void setChatIndex(final int chatIndex) {
		this.chatIndex = chatIndex;
	}
	
	@Override
	public final void onData(final byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		// The read order matches the write order in getBody, so a field added to one method must
		// be added at the same position in the other.
		this.userId = parser.readInt();
		this.deskId = parser.readInt();
		this.chairId = parser.readInt();
		this.chatIndex = parser.readInt();
	}
	
	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// Fields not set before this call go out as 0, because the int fields default to zero.
			baos.write(ByteUtils.int2Bytes(userId, 2));
			baos.write(ByteUtils.int2Bytes(deskId, 2));
			baos.write(ByteUtils.int2Bytes(chairId, 2));
			baos.write(ByteUtils.int2Bytes(chatIndex, 2));
		} catch (IOException e) {
			// Only the declared IOException of write(byte[]) forces this catch, and the in-memory
			// stream does not throw it.
			e.printStackTrace();
		}
		return baos.toByteArray();
	}

	@Override
	public String toString() {
		return "ApUserChat [userId=" + userId + ", deskId=" + deskId + ", chairId=" + chairId + ", chatIndex=" + chatIndex + "]";
	}
}
