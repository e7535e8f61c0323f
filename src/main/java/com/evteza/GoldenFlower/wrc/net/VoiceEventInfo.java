/*
 * Plain holder for a room id, name, kind byte, seconds and flags; each value is stored as given,
 * with no checks, and roomId, name, kind and flags can be read back.
 */
package com.evteza.GoldenFlower.wrc.net;

public final class VoiceEventInfo {

	private int roomId;
	private String name;
	private byte kind;
	private int seconds;
	private int flags;

	public final int getRoomId() {
		return roomId;
	}

	public final void setKind(byte kind) {
		this.kind = kind;
	}

	public final void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public final byte getKind() {
		return kind;
	}

	public final void setFlags(int flags) {
		this.flags = flags;
	}

	public final int getFlags() {
		return flags;
	}
}
