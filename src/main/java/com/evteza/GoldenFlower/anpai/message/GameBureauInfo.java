/*
 * Decodes a round-info packet: onData reads desk, current round, chairCount and time as ints, then
 * one status byte, and getters expose every field except the desk. getBody only returns the base
 * packet body.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 * 　游戏局数信息
 * 
 * 
 */
public class GameBureauInfo extends Packet {
	// 桌子ＩＤ
	private int deskId;

	// 当前局数
	private int bureauNum;

	// 总局数
	private int chairCount;

	// 准备时间
	private int time;

	// 游戏状态
	private byte gameStatus;

	public final int getBureauNum() {
		return bureauNum;
	}

	@Override
	public final byte[] getBody() {
		return super.getBody();
	}

	@Override
	public final void onData(final byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);

		// The order of these reads is the wire layout, so moving one read shifts every later
		// value, including the single status byte at the end.
		this.deskId = parser.readInt();
		this.bureauNum = parser.readInt();
		this.chairCount = parser.readInt();
		this.time = parser.readInt();
		this.gameStatus = parser.readByte();
	}

	public final int getChairCount() {
		return chairCount;
	}

	public final int getTime() {
		return time;
	}

	public final byte getGameStatus() {
		return gameStatus;
	}

}
