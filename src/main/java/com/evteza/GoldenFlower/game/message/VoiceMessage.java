/*
 * Sends and receives voice text. setVoiceData turns a string into UTF-8 bytes and records their
 * length. getBody writes seat 0's ids, that length and the bytes. onData reads player id, table
 * id, seat index and a length, then reads the text using the bounded length. Both paths store and
 * log the length through setVoiceLength.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;

/**
 *  收发语音信息
 */
public class VoiceMessage extends Packet {
	// 玩家ID
	private int playerId;
	// 牌桌ID
	private int tableId;
	// 座位ID
	private int seatIndex;
	// 语音长度
	private int voiceLength;
	// 语音数据
	private byte[] voiceData;
	// 语音文本
	private String voiceText;
	
	/**
	 * @return the playerId
	 */
	public final int getPlayerId() {
		return playerId;
	}
	
	/**
	 * Both the send path and the receive path go through this method, so every length it stores is
	 * logged.
	 */
	private void setVoiceLength(int val) {
		this.voiceLength = val;
		Logger2.info("gameNet", "-- 语音文件长度:["+val+"]");
	}
	
	public final void setVoiceData(String msg) {
		Logger2.info("gamePlay", "--- setVoiceData["+msg+"]");
		this.voiceData = ByteUtils.str2UTF8Bytes(msg);
		// When the encoding is null or empty, voiceData still takes the new value but voiceLength
		// keeps its old one.
		if (this.voiceData != null && this.voiceData.length > 0)
			setVoiceLength(this.voiceData.length);
	}
	
	
	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		this.playerId = parser.readInt();
		this.tableId = parser.readInt();
		this.seatIndex = parser.readInt();
		int tmpLength = parser.readInt();
		// 语音长度不能超过消息中剩余的字节数
		int tmpRemain = data.length - 16;
		setVoiceLength(Math.max(0, Math.min(tmpLength, tmpRemain)));
		this.voiceText = parser.readString(this.voiceLength);
		Logger2.info("gamePlay", "-- 收到语音信息["+this.voiceText+"]");
	}
	
	/**
	 * @return the voiceText
	 */
	public final String getVoiceText() {
		return voiceText;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			output.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getPlayerId(), 2));
			output.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getTableId(), 2));
			output.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getSeatId(), 2));
			output.write(ByteUtils.int2Bytes(this.voiceLength, 2));
			// Sending relies on setVoiceData having run, because this line writes voiceData and
			// the line before it writes the length that call recorded.
			output.write(this.voiceData);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return output.toByteArray();
	}


}
