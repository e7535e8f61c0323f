/*
 * Serializes a login request in fixed order: the client version through int2Bytes at width 2, the
 * account resized to 32 bytes, then the password resized to 33. onData ignores any reply.
 */
package com.evteza.GoldenFlower.request;

import com.evteza.GoldenFlower.network.ByteUtils2;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class LoginRequest extends Packet
{
	
	@Override
	public final void onData(byte[] data){}

    @Override
	public final byte[] getBody()
	{
    	ByteArrayOutputStream bos = new ByteArrayOutputStream(512);
    	// write(byte[]) declares IOException, so a catch is needed; whatever was written before a
    	// failure is still returned.
    	try
    	{
			bos.write(ByteUtils.int2Bytes(clientVersion, 2));
		    bos.write(ByteUtils2.resize(32, account.getBytes()));
		    bos.write(ByteUtils2.resize(33, password.getBytes()));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bos.toByteArray();
    }

	private int clientVersion;
	private String account;
	private String password;
}
