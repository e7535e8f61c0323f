/*
 * Decodes a successful item use: an int user id, a short item id, then an int gem value and an int
 * remaining card-change count.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class UserUseDjSucc extends Packet{
	private int userId;
	private int djId;
	private int gem;
	private int remainChangeCardNums;
	
	public final int getUserId() {
		return userId;
	}

	@Override
    public final void onData(byte[] data){
        BytesParser bytesParser = new BytesParser(data);
        userId = bytesParser.readInt();
        // The item id is read as a short and widened to int with sign extension, so a wire value
        // above 32767 arrives negative; the gem read then starts right after the short.
        djId = bytesParser.readShort();
        gem = bytesParser.readInt();
        remainChangeCardNums = bytesParser.readInt();
    }

	public final int getDjId() {
		return djId;
	}

	public final int getGem() {
		return gem;
	}

	public final int getRemainChangeCardNums() {
		return remainChangeCardNums;
	}

	public String toString() {
		return "ApUserUseDJSucc [userId=" + userId + ", djId=" + djId
				+ ", gem=" + gem + ", remainChangeCardNums=" + remainChangeCardNums
				+ "]";
	}
}
