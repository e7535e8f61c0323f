/*
 * Decodes a card-look notice: an int time value followed by twelve card bytes, which parseCards
 * regroups into four rows of three so callers index the cards by row and slot.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Logger2;

import java.util.Arrays;

public final class GameChangeCardNotify {
	private int time;
	private byte[][] lookCardData;
	
	public GameChangeCardNotify(BytesParser _parser){
		this.time = _parser.readInt();

		// Exactly twelve bytes are consumed, matching the 4 by 3 grid that parseCards builds.
		byte[] lookCardData = _parser.readBytes(12);
		this.parseCards(lookCardData);
	}
	
	/** 解析牌数据 */ 
	private void parseCards(byte[] data){
		Logger2.info("ApChangeCard-->","---data-->"+Arrays.toString(data));
		this.lookCardData = new byte[4][3];
		
		for (int i=0; i<4; i++){
			for (int j=0; j<3; j++){
				// Row-major copy: row i, slot j comes from data[i*3+j], so row 2, slot 1 is
				// data[7].
				lookCardData[i][j] = data[i*3+j];
			}
		}
	}

	public final int getTime() {
		return time;
	}

	public final byte[][] getLookCardData() {
		return lookCardData;
	}

	public final String toString(){
		return "ApGameChangeCardNotify [time=" + time
				+ ", lookCardData=" + Arrays.toString(lookCardData) + "]";
	}
}
