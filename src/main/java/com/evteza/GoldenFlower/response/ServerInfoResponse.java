/*
 * Decodes a server description: onData reads a type byte, then the name at width 16, and the
 * address and the version at width 255 each. By the noted widths the body spans 1+16+255+255 = 527
 * bytes. onData does not read the player count, so it stays 0 unless setPlayerCount is called. The
 * setters let callers build or overwrite an entry by hand.
 */
package com.evteza.GoldenFlower.response;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class ServerInfoResponse extends Packet
{
    
	public final void setPlayerCount(int pc)
	{
		playerCount = pc;
	}

	public final void setServerName(String name)
	{
		serverName = name;
	}

	public final void setServerAddress(String address)
	{
		serverAddress = address;
	}

	public final void setServerVersion(String version)
	{
		serverVersion = version;
	}

	public final int getPlayerCount()
	{
		return playerCount;
	}

	public final String getServerName()
	{
		return serverName;
	}
	
	public final String getServerAddress()
	{
		return serverAddress;
	}
	
	public final String getServerVersion()
	{
		return serverVersion;
	}
	
	public final byte getType()
	{
		return type;
	}

	public final void setType(byte t)
	{
		type = t;
	}

	@Override
	public final byte[] getBody() {
		return null;
	}
	
	@Override
	public final void onData(byte[] data)
	{
		BytesParser p = new BytesParser(data);
		type = p.readByte();/*1*/
		serverName = p.readString(16);/*16*/
		serverAddress = p.readString(255);/*255*/
		serverVersion = p.readString(255);/*255*/
	}
	
	String serverVersion;
	String serverAddress;
	byte type;
	String serverName;
	int playerCount;
}
