/*
 * Serializes a chat message: the room id through int2Bytes at width 2, sender and receiver names
 * each resized to 32 bytes, the content resized to 33, then the type byte last.
 */
package com.evteza.GoldenFlower.request;

import com.evteza.GoldenFlower.network.ByteUtils2;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class SendMessageRequest extends Packet
{
	@Override
	public final void onData(byte[] data){}
	
	@Override
	public final byte[] getBody()
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream(512);
		try
		{
			bos.write(ByteUtils.int2Bytes(roomId, 2));
			bos.write(ByteUtils2.resize(32, senderName.getBytes()));
			bos.write(ByteUtils2.resize(32, receiverName.getBytes()));
			// getBytes uses the platform default charset, so a multi-byte character takes several
			// of the 33 content bytes.
			bos.write(ByteUtils2.resize(33, content.getBytes()));
			bos.write(type);
		} 
		catch (IOException e){
			e.printStackTrace();
		}
		return bos.toByteArray();
	}
	
	byte type;
	int roomId;
	String senderName;
	String receiverName;
	String content;
}
