package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;

/**
 * Body of the 7001 sub-message 0x14 (turn start): player, turn and the turn's step limit.
 */
public final class TwentiethBody {
	private int playerId;
	private int turnId;
	private int maxStep;

	public TwentiethBody(BytesParser parser) {
		this.playerId = parser.readInt();
		this.turnId = parser.readInt();
		this.maxStep = parser.readInt();
	}

	public final int getPlayerId() {
		return playerId;
	}

	public final int getTurnId() {
		return turnId;
	}

	public final int getMaxStep() {
		return maxStep;
	}
}
