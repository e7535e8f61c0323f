/*
 * Builds a bet request body: seat 0's player, room and table ids followed by the bet amount, each
 * written through int2Bytes with width 2, in that order.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BetRequest extends Packet {

	/**
	 * Zero unless setBet is called before getBody().
	 */
	private int bet;

	public final void setBet(int bet) {
		this.bet = bet;
	}

	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			bos.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getPlayerId(), 2));
			bos.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getRoomId(), 2));
			bos.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getTableId(), 2));
			bos.write(ByteUtils.int2Bytes(bet, 2));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bos.toByteArray();
	}

}
