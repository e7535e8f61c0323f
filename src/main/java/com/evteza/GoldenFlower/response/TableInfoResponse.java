/*
 * Decodes a table description: an int id and a name read at width 32, then six ints for minimum
 * bet, maximum bet, seat count, timeout, blind bet and ante. The running offsets noted after each
 * read end at 60, the body length this parse consumes.
 */
package com.evteza.GoldenFlower.response;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class TableInfoResponse extends Packet
{

	public final int getTableId()
	{
		return tableId;
	}

	@Override
	public final byte[] getBody()
	{
		return null;
	}

	@Override
	public final void onData(byte [] data)
	{
		BytesParser p = new BytesParser(data);
		tableId = p.readInt();/*4*/
		tableName = p.readString(32);/*36*/
		minBet = p.readInt();/*40*/
		maxBet = p.readInt();/*44*/
		seatCount = p.readInt();/*48*/
		timeout = p.readInt();/*52*/
		blindBet = p.readInt();/*56*/
		ante = p.readInt();/*60*/
	}
	
	public final String getTableName()
	{
		return tableName;
	}
	
	public final int getMinBet()
	{
		return minBet;
	}

	public final int getMaxBet()
	{
		return maxBet;
	}

	public final int getSeatCount()
	{
		return seatCount;
	}

	public final int getTimeout()
	{
		return timeout;
	}
	
	String tableName;
	int tableId;
	int minBet;
	int maxBet;
	int seatCount;
	int timeout;
	int blindBet;
	int ante;
}
