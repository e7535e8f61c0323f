/*
 * Reads one integer, the card-type multiplier, from a 4014 packet; the controller passes it to the
 * info bar.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/***
 * 牌型翻倍通知 (4014)
 * */
public class CardMultipleNotify extends Packet {
	private int multiple;

	public final int getMultiple() {
		return this.multiple;
	}

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		this.multiple = parser.readInt();
	}
}
