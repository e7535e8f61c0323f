/*
 * Decodes a gold-change packet as player id, table id, a short flag and an amount, read in that
 * order. Only player id and amount have getters, and getBody returns null, so the class only
 * receives.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 * 金币变化消息
 */
public class GoldChangeMessage extends Packet {
	// 玩家ID
	private int playerId;
	// 表ID
	private int tableId;
	// 标志
	private short flag;
	// 数量
	private int amount;
	
	/**
	 * @return the playerId
	 */
	public final int getPlayerId() {
		return playerId;
	}



	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		this.playerId = parser.readInt();
		this.tableId = parser.readInt();
		this.flag = parser.readShort();
		this.amount = parser.readInt();
	}

	
	
	/**
	 * @return the amount
	 */
	public final int getAmount() {
		return amount;
	}



	@Override
	public final byte[] getBody() {
		return null;
	}
}
