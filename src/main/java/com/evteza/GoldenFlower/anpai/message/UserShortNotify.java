/*
 * Decodes a user notice that carries an int user id followed by a short value; only the short is
 * exposed.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class UserShortNotify extends Packet{
	private int userId;
	private short value;
	
	public final short getValue() {
		return value;
	}

	@Override
    public final void onData(byte[] data){
        BytesParser bytesParser = new BytesParser(data);
        userId = bytesParser.readInt();
        // The value stays a Java short, so its range is -32768 to 32767.
        value = bytesParser.readShort();
    }
}
