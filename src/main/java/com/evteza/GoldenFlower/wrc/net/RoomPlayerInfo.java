/*
 * Parses a player record in a room: two ints, a nickname shortened to six characters, a title, two
 * more ints and a vip byte.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class RoomPlayerInfo extends Packet {
	private int userId;
	private int roomId;
	private String nickname;
	private String title;
	private int level;
	private int exp;
	private byte vip;

	public final int getUserId() {
		return userId;
	}

	@Override
	final public void onData(byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		userId = parser.readInt();
		roomId = parser.readInt();
		String rawNickname = parser.readString(32);
		String nick;
		// A null nickname leaves the field unchanged. A longer one is cut by UTF-16 chars, so
		// "abcdefgh" becomes "abcdef" with no marker added.
		if (rawNickname != null) {
			nick = rawNickname;
			if (rawNickname.length() > 6) {
				nick = rawNickname.substring(0, 6);
			}
			this.nickname = nick;
		}
		// The title is read straight after the nickname's bytes whether or not the nickname was
		// null.
		this.title = parser.readString(32);
		this.level = parser.readInt();
		this.exp = parser.readInt();
		this.vip = parser.readByte();
	}

	public final int getRoomId() {
		return roomId;
	}

	public final String getNickname() {
		return nickname;
	}

	public final String getTitle() {
		return title;
	}

	public final int getLevel() {
		return level;
	}

	public final int getExp() {
		return exp;
	}

	public final byte getVip() {
		return vip;
	}

	@Override
	final public byte[] getBody() {
		return null;
	}

}
