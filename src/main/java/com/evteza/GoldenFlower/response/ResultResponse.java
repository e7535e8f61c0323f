/*
 * Decodes a reply holding a single int result. getResult returns 0 until onData has run, and
 * getBody returns null.
 */
package com.evteza.GoldenFlower.response;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class ResultResponse extends Packet
{
   
	public final int getResult()
	{
		return result;
	}
	
	@Override
	public final byte[] getBody() {
		return null;
	}
	
	@Override
	public final void onData(byte[] data)
	{
		BytesParser p = new BytesParser(data);
		result = p.readInt();
	}
	
	private int result;
}
