/*
 * Decodes an error reply in order: an int code, an int retry value, then a message string read at
 * width 128. The values are exposed through getters, and getBody returns null because nothing is
 * sent.
 */
package com.evteza.GoldenFlower.response;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class ErrorResponse extends Packet
{
	@Override
	public final byte [] getBody() {
		return null;
	}
	
	public final int getErrorCode()
	{
		return errorCode;
	}

	public final int getRetryAfter()
	{
		return retryAfter;
	}

	public final String getErrorMessage()
	{
		return errorMessage;
	}

	@Override
	public final void onData(byte[] data)
	{
		BytesParser p = new BytesParser(data);
		errorCode = p.readInt();/*4*/
		retryAfter = p.readInt();/*8*/
		errorMessage = p.readString(128);/*8+128*/
	}
	
	int retryAfter;
	String errorMessage;
	int errorCode;
}
