/*
 * Decodes a status byte, then roomId, voiceId and seconds as ints, then four ints into slots. Each
 * value has a second getter: getZone returns status, getChip roomId, getZoneTotal voiceId, getGold
 * seconds and getBets slots.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class VoiceRoomInfoResponse extends Packet {

	private int roomId;
	private int voiceId; // 语音ID
	private int seconds; // 秒数
	/**
	 * The same array is refilled by every onData call and returned directly by getSlots and
	 * getBets, so holders of it see later decodes.
	 */
	private int[] slots = new int[4];
	private byte status; // 状态值

	public final byte getStatus() {
		return status;
	}

	@Override
	public final void onData(byte[] buffer) {
		BytesParser parser = new BytesParser(buffer);
		status = parser.readByte();

		roomId = parser.readInt();
		voiceId = parser.readInt();
		seconds = parser.readInt();

		// Exactly four slot values are read; the loop bound matches the array size.
		for (int i = 0; i < 4; i++) {
			slots[i] = parser.readInt();
		}

	}

	public final int getRoomId() {
		return roomId;
	}

	public final int getVoiceId() {
		return voiceId;
	}

	public final int getSeconds() {
		return seconds;
	}

	public final int[] getSlots() {
		return slots;
	}

	public final byte getZone() {
		return status;
	}

	public final int getChip() {
		return roomId;
	}

	public final int getZoneTotal() {
		return voiceId;
	}

	public final int[] getBets() {
		return slots;
	}

	public final int getGold() {
		return seconds;
	}
}
