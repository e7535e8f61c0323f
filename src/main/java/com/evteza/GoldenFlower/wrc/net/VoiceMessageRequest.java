/*
 * Encodes and decodes a text message with an optional sender name. The setters turn the text and
 * the name into bytes and record their lengths. getBody writes roomId, playerId, the text length
 * and text bytes, then the name length and name bytes. onData reads roomId, playerId, a text
 * length and the text, and reads a name only when the buffer holds more than that.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;

public class VoiceMessageRequest extends Packet {

	private int roomId; // 房间ID
	private int playerId; // 玩家ID
	private String text; // 对话文字
	private int textLength; // 对话文字长度
	private byte[] textBytes;

	private String senderName; // 发送者名称
	private int senderNameLength = 0; // 发送者名称长度
	private byte[] senderNameBytes;

	public final int getSenderId() {
		return roomId;
	}

	public final void setUserId(int roomId) {
		this.roomId = roomId;
	}

	public final void setVoiceId(String text) {
		this.textBytes = ByteUtils.str2UTF8Bytes(text);
		// When encoding gives null or no bytes, the length keeps its old value, which is 0 on a
		// fresh object.
		if (this.textBytes != null && this.textBytes.length > 0)
			this.textLength = this.textBytes.length;
	}

	@Override
	public final void onData(byte[] buffer) {
		BytesParser parser = new BytesParser(buffer);
		roomId = parser.readInt();
		playerId = parser.readInt();
		textLength = parser.readInt();
		text = parser.readString(textLength);

		// 还有剩余数据时读取发送者名称
		if (buffer.length > textLength + 12) {
			senderNameLength = parser.readInt();
			setNickname(parser.readString(senderNameLength));
		}
	}

	/**
	 * Returns the decoded text, not a number.
	 */
	public final String getVoiceId() {
		return text;
	}

	public final void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public final void setNickname(String senderName) {
		this.senderName = senderName;
		System.out.println("userName->" + senderName);
		this.senderNameBytes = ByteUtils.str2UTF8Bytes(senderName);
		System.out.println("userName->" + senderName);
		// Null or empty bytes leave senderNameLength at its previous value, 0 on a fresh object.
		if (this.senderNameBytes != null && this.senderNameBytes.length > 0) {
			this.senderNameLength = this.senderNameBytes.length;
			System.out
					.println("userNameLen->" + this.senderNameBytes.length);
		}
	}

	public final String getNickname() {
		return this.senderName;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			stream.write(ByteUtils.int2Bytes(roomId, 2));
			stream.write(ByteUtils.int2Bytes(playerId, 2));
			// The text length goes before the text bytes, so a reader knows how many to take.
			stream.write(ByteUtils.int2Bytes(textLength, 2));
			stream.write(textBytes);
			stream.write(ByteUtils.int2Bytes(senderNameLength, 2));
			// Writes the same UTF-8 bytes that senderNameLength counts.
			stream.write(senderNameBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return stream.toByteArray();
	}

}
