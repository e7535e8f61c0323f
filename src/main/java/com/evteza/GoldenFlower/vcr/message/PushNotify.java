/*
 * Reads three integers from a 4300 push packet. getPushValues returns them in read order as a new
 * array, which the controller hands to the bet area as bet amounts.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 * (4300) 消息的处理类
 * */
public class PushNotify extends Packet {
	private int pushFirst;
	private int pushSecond;
	private int pushThird;

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		this.pushFirst = parser.readInt();
		this.pushSecond = parser.readInt();
		this.pushThird = parser.readInt();
	}

	public final int[] getPushValues() {
		return new int[] { this.pushFirst, this.pushSecond, this.pushThird };
	}
}
