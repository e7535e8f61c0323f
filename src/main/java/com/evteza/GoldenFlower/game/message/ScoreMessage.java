/*
 * Decodes a score packet made of a player id int followed by a short score. Only the score has a
 * getter, and getBody returns null, so this packet is never sent.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 * 分值消息
 */
public class ScoreMessage  extends Packet {
	//玩家ID
	private int playerId;
	//分值
	private short score;
	
	
	/**
	 * @return the score
	 */
	public final short getScore() {
		return score;
	}

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		this.playerId = parser.readInt();
		this.score = parser.readShort();
	}

	
	@Override
	public final byte[] getBody() {
		return null;
	}

}
