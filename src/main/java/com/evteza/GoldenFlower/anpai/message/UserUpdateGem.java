/*
 * Decodes a gem update: an int user id followed by an int gem value, both exposed through getters;
 * no bytes beyond these two ints are read, and building a body is left to Packet.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class UserUpdateGem extends Packet{
	private int userId;
	private int gem;
	
	public final int getUserId() {
		return userId;
	}

	@Override
    public final void onData(byte[] data){
        BytesParser bytesParser = new BytesParser(data);
        userId = bytesParser.readInt();
        gem = bytesParser.readInt();
    }

	public final int getGem() {
		return gem;
	}
	
	@Override
	public final byte[] getBody(){
		return super.getBody();
	}
	
	public String toString() {
		return "ApUserUpdateGem [userId=" + userId + ", gem=" + gem + "]";
	}
}
