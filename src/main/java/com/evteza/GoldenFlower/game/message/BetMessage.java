/*
 * Reads and writes a bet packet. onData skips three leading ints, then fills flag, score, bet and
 * chips in that order. getBody writes the player, table and seat ids from
 * GameNetHandler.getSeat(0), followed by the same four fields in the same order. The setters let a
 * caller fill the fields before getBody runs, and both orders have to match what the other end of
 * the connection expects.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 *  下注消息
 */
public class BetMessage extends Packet {
	// 下注标识
	private byte flag;
	// 下注分值
	private int score;
	// 下注总额
	private int bet;
	// 剩余筹码
	private int chips;
	
	/**
	 * @return the flag
	 */
	public final byte getFlag() {
		return flag;
	}
	/**
	 * @param flag the flag to set
	 */
	public final void setFlag(byte flag) {
		this.flag = flag;
	}
	
	public final void setScore(int score) {
		this.score = score;
	}
	
	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		// The three leading ints are read only to move the parser past them, and their values are
		// dropped.
		parser.readInt();
		parser.readInt();
		parser.readInt();
		this.flag = parser.readByte();
		this.score = parser.readInt();
		this.bet = parser.readInt();
		this.chips = parser.readInt();
	}
	
	
	/**
	 * @return the score
	 */
	public final int getScore() {
		return score;
	}
	
	public final void setBet(int val) {
		this.bet = val;
	}
	
	/**
	 * @return the bet
	 */
	public final int getBet() {
		return bet;
	}
	
	public final void setChips(int val) {
		this.chips = val;
	}
	
	/**
	 * @return the chips
	 */
	public final int getChips() {
		return chips;
	}
	
	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			// Each id is taken from seat 0 when getBody runs, not from the header ints that onData
			// skipped.
			output.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getPlayerId(), 2));
			output.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getTableId(), 2));
			output.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getSeatId(), 2));
			// OutputStream.write(int) keeps only the low eight bits, so flag goes out as a single
			// byte.
			output.write(this.flag);
			output.write(ByteUtils.int2Bytes(this.score, 2));
			output.write(ByteUtils.int2Bytes(this.bet, 2));
			output.write(ByteUtils.int2Bytes(this.chips, 2));
		} catch (IOException e) {
			// An IOException is only printed, so the method still returns whatever was written
			// before the failure.
			e.printStackTrace();
		}
		return output.toByteArray();
	}
}
