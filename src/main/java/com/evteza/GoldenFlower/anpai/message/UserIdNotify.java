/*
 * Decodes an incoming notice whose body is read as a single int user id; nothing past that int is
 * parsed.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class UserIdNotify extends Packet{
	private int userId;
	
	public final int getUserId() {
		return userId;
	}

	@Override
    public final void onData(byte[] data){
        BytesParser bytesParser = new BytesParser(data);
        userId = bytesParser.readInt();
    }
}
