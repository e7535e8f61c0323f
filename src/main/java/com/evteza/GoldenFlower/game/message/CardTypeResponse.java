/*
 * Decodes a packet whose body is a single card type byte.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class CardTypeResponse extends Packet {
	private byte cardType;

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		cardType = parser.readByte();
	}

	public final byte getCardType() {
		return cardType;
	}

}
