/*
 * Parses an incoming body into a user id and a result, read with readInt in that order; getBody
 * returns null.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class GameResult extends Packet {
    private int userId;
    private int result;

	@Override
	public final void onData(byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		userId = parser.readInt();
		result = parser.readInt();
	}

	@Override
	public final byte[] getBody() {
		return null;
	}

	public final int getUserId() {
		return userId;
	}

	public final int getResult() {
		return result;
	}

	/**
	 * Returns the same field as getResult.
	 */
	public final int getDays() {
		return result;
	}
}
