/*
 * Serializes a room-entry request: the room id through int2Bytes at width 2, the password bytes
 * resized to 32, then the seat. Incoming data is ignored.
 */
package com.evteza.GoldenFlower.request;

import com.evteza.GoldenFlower.network.ByteUtils2;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class EnterRoomRequest extends Packet {

	@Override
	public final void onData(byte[] data){}
	
	@Override
	public final byte[] getBody()
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream(512);
		try
		{
			bos.write(ByteUtils.int2Bytes(roomId, 2));
			bos.write(ByteUtils2.resize(32, password.getBytes()));
			// write(int) keeps only the low 8 bits, so the seat takes exactly one byte.
			bos.write(seat);
		} 
		catch (IOException e){
			e.printStackTrace();
		}
		return bos.toByteArray();
	}
	
	byte seat;
    int roomId;
    String password;
}
