/*
 * Decodes a voice file message in order: an int voice id, a string read with length 32, then a
 * PlayerSummary that reads itself from the same parser.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class VoiceFileResponse extends Packet {

	private int voiceId; // 语音ID
	private String voiceData; // 语音数据
	private PlayerSummary voiceInfo; // 语音信息

	public final int getVoiceId() {
		return voiceId;
	}

	@Override
	public final void onData(byte[] buffer) {
		BytesParser parser = new BytesParser(buffer);
		voiceId = parser.readInt();
		voiceData = parser.readString(32);
		// A new summary object is created on every onData call, so one returned earlier keeps its
		// old values.
		voiceInfo = new PlayerSummary();
		voiceInfo.readFrom(parser);
	}

	public final String getVoiceData() {
		return voiceData;
	}

	public final PlayerSummary getVoiceInfo() {
		return voiceInfo;
	}

	/**
	 * This packet has no outgoing body; only onData fills it.
	 */
	@Override
	public final byte[] getBody() {
		return null;
	}

}
