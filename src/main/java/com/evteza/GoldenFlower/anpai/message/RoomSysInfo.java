package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * 　房间系统信息
 * 
 * 
 */
public class RoomSysInfo extends Packet {

	// 用户id
	private int userId;
	
	// 桌子id
	private int deskId;
	
	// 座位id
	private int chairId;
	
	// 消息类型
	private byte msgTag;
	
	// 说的话
	private String sayInfo;
	
	// 说的话字节
	private byte[] sayInfoBytes = new byte[64];
	
	public final int getUserId() {
		return userId;
	}
	
	public final void setUserId(final int userId) {
		this.userId = userId;
	}
	
	/**
	 * The UTF-8 bytes are copied into the fixed 64-byte buffer, which is never cleared. A shorter
	 * text therefore keeps the tail bytes of an earlier, longer one. Text longer than 64 bytes
	 * is cut to 64 bytes. Empty or null byte results leave the buffer unchanged.
	 */
	public final void setSayInfo(final String say) {
		this.sayInfo = say;
		byte[] temp = ByteUtils.str2UTF8Bytes(this.sayInfo);
		if (temp != null && temp.length > 0) {
			System.arraycopy(temp, 0, this.sayInfoBytes, 0, Math.min(temp.length, this.sayInfoBytes.length));
		}
	}
	
	@Override
	public final void onData(final byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		this.userId = parser.readInt();
		this.deskId = parser.readInt();
		this.chairId = parser.readInt();
		this.msgTag = parser.readByte();
		// The 64-byte text field is re-encoded through setSayInfo so that sayInfoBytes matches
		// what was received.
		this.setSayInfo(parser.readString(64));
	}
	
	public final String getSayInfo() {
		return sayInfo;
	}

	public final void setDeskId(final int deskId) {
		this.deskId = deskId;
	}

	/**
	 * Outgoing messages use tag 1 unless onData has set another value.
	 */
	public final void setMsgTagDefault() {

		this.msgTag = 1;
	}

	public final void setChairId(final int chairId) {
		this.chairId = chairId;
	}
	
	/**
	 * The three ids are written as 2 bytes each while onData reads them as ints, so the outgoing
	 * layout differs from the incoming one. The body is 6 id bytes, 1 tag byte and 64 text bytes,
	 * 71 bytes in total.
	 */
	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			baos.write(ByteUtils.int2Bytes(userId, 2));
			baos.write(ByteUtils.int2Bytes(deskId, 2));
			baos.write(ByteUtils.int2Bytes(chairId, 2));
			baos.write(msgTag);
			baos.write(sayInfoBytes);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return baos.toByteArray();
	}
	
	@Override
	public String toString() {
		return "ApRoomSysInfo [userId=" + userId + ", deskId=" + deskId + ", chairId=" + chairId + ", msgTag=" + msgTag + ", sayInfo=" + sayInfo + ", sayInfoByte=" + Arrays.toString(sayInfoBytes) + "]";
	}

}
