/*
 * A request packet whose body is three fields, betLevel, seat and round in that order, each
 * converted by ByteUtils.int2Bytes with a second argument of 2.
 */
package com.evteza.GoldenFlower.treasure;

import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BoxRequest extends Packet {
	private int betLevel;
	private int seat;
	private int round;
	public BoxRequest() {}
	public BoxRequest(int betLevel, int seat, int round) {
		this.betLevel = betLevel;
		this.seat = seat;
		this.round = round;
	}
	@Override
	public final byte[] getBody() {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			output.write(ByteUtils.int2Bytes(betLevel, 2));
			output.write(ByteUtils.int2Bytes(seat, 2));
			output.write(ByteUtils.int2Bytes(round, 2));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return output.toByteArray();
	}
}
