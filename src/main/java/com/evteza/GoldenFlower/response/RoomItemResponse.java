/*
 * Decodes one room entry: an int id, a name string read at width 33, then an int player count, in
 * that order. The getters return 0 or null until onData runs.
 */
package com.evteza.GoldenFlower.response;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class RoomItemResponse extends Packet
{
    
	public final int getRoomId()
	{
		return roomId;
	}
	
    public final int getPlayerCount()
	{
		return playerCount;
	}

	public final String getRoomName()
	{
		return roomName;
	}
	
	@Override
	public final byte[] getBody() {
		return null;
	}

	@Override
	public final void onData(byte[] data)
	{
		BytesParser p = new BytesParser(data);
		roomId = p.readInt();
		roomName = p.readString(33);
		playerCount = p.readInt();
	}
	
	int roomId;
	String roomName;
	int playerCount;
}
