/*
 * Decodes six ints in a fixed order: roomId, playerId, mode, voiceId, seconds and flags. Getters
 * expose the last four, each under two names: getVip returns mode, getCoins returns voiceId,
 * getBonusCoins returns seconds and getGems returns flags.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class VoicePlayStateResponse extends Packet {
	private int roomId;
	private int playerId;
	private int mode;
	private int voiceId;

	private int seconds;
	private int flags;

	public final int getVoiceId() {
		return this.voiceId;
	}

	@Override
	public final void onData(byte[] buffer) {
		BytesParser parser = new BytesParser(buffer);
		// Reading roomId and playerId first keeps the four later fields at their positions.
		this.roomId = parser.readInt();
		this.playerId = parser.readInt();
		this.mode = parser.readInt();
		this.voiceId = parser.readInt();
		this.seconds = parser.readInt();
		this.flags = parser.readInt();
	}

	public final int getSeconds() {
		return this.seconds;
	}

	public final int getFlags() {
		return this.flags;
	}

	@Override
	public final byte[] getBody() {
		return null;
	}

	public final int getVip() {
		return mode;
	}

	public final int getCoins() {
		return voiceId;
	}

	public final int getBonusCoins() {
		return seconds;
	}

	public final int getGems() {
		return flags;
	}
}
