/*
 * Decodes an incoming notice made of an int user id followed by one flag byte; only the flag is
 * exposed, and building a body is left to Packet.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class UserFlagNotify extends Packet{
	private int userId;
	private byte flag;
	
	public final byte getFlag() {
		return flag;
	}

	@Override
    public final void onData(byte[] data){
        BytesParser bytesParser = new BytesParser(data);
        userId = bytesParser.readInt();
        flag = bytesParser.readByte();
    }
	
	@Override
	public final byte[] getBody(){
		return super.getBody();
	}
}
