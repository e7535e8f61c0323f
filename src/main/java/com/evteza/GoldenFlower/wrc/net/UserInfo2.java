/*
 * Parses user data: kind and level bytes, a seat int, a name shortened for display, a gold int and
 * a title read with readString(64).
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class UserInfo2 extends Packet {
	private byte kind;
	private byte level;
	private int seat;
	private String name;
	private int gold;
	private String title;

	public final byte getKind() {
		return kind;
	}

	@Override
	public final void onData(byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		kind = parser.readByte();
		level = parser.readByte();
		seat = parser.readInt();
		String m_name = parser.readString(32);
		String tmpName;
		// A name longer than 6 chars is cut to 6 and gets ".." appended, so "abcdefgh" becomes
		// "abcdef.."; a shorter one is kept whole. A null name leaves the field unchanged.
		if (m_name != null) {
			int m_name_length = m_name.length();
			if (m_name_length > 6) {
				tmpName = m_name.substring(0, 6);
				tmpName += "..";
			} else {
				tmpName = m_name;
			}
			name = tmpName;
		}

		// Gold is read right after the name's bytes whether or not the name was null.
		gold = parser.readInt();
		title = parser.readString(64);
	}

	public final byte getLevel() {
		return level;
	}

	public final int getSeat() {
		return seat;
	}

	public final String getName() {
		return name;
	}

	public final int getGold() {
		return gold;
	}

	public final String getTitle() {
		return title;
	}

	@Override
	public final byte[] getBody() {
		return null;
	}

}
