/*
 * Decodes a reply carrying one message string read at width 128. getMessage returns null until
 * onData runs, and getBody provides no outgoing body.
 */
package com.evteza.GoldenFlower.response;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class MessageResponse extends Packet
{
    
	public final String getMessage()
	{
		return message;
	}
	
	@Override
	public final byte[] getBody() {
		return null;
	}
	
	@Override
	public final void onData(byte[] data)
	{
		BytesParser p = new BytesParser(data);
		message = p.readString(128);
	}
	
	String message;
}
