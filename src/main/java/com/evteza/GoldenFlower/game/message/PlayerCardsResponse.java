/*
 * Decodes one seat's hand: the seat as an int, one byte per card for cards.length cards (three),
 * then the card type byte.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class PlayerCardsResponse extends Packet {
	private int seat;
	private byte cards[] = new byte[3];
	private byte cardType;

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		seat = parser.readInt();

		// The loop runs over the fixed three-slot array, so it reads exactly three card bytes
		// before the type.
		for (int i = 0; i < cards.length; i++) {
			cards[i] = parser.readByte();
		}

		cardType = parser.readByte();
	}

	public final byte getCard(int index) {
		return cards[index];
	}

	public final int getSeat() {
		return seat;
	}

	public final byte getCardType() {
		return cardType;
	}

}
