/*
 * Decodes one card change for a seat as four consecutive bytes: chair id, card position, the card
 * that was replaced and the card that replaced it, each exposed unchanged through a getter.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;

public final class GameUserChangeCard{
	private byte chairId;
	private byte position;
	private byte oldCardData;
	private byte newCardData;

	public GameUserChangeCard(BytesParser _parser){
		// Bytes are read in wire order; swapping any two of these assignments would silently swap
		// the meaning of those fields.
		this.chairId = _parser.readByte();
		this.position = _parser.readByte();
		this.oldCardData = _parser.readByte();
		this.newCardData = _parser.readByte();
	}

	public final byte getChairId() {
		return chairId;
	}

	public final byte getPosition() {
		return position;
	}

	public final byte getOldCardData() {
		return oldCardData;
	}

	public final byte getNewCardData() {
		return newCardData;
	}

	public final String toString(){
		return "ApGameUserChangeCard [chairId=" + chairId
				+ ", position=" + position + ", oldCardData=" + oldCardData
				+ ", newCardData=" + newCardData + "]";
	}
}
