/*
 * Parses a list of blocked action codes: onData reads a count byte, then that many code bytes.
 * Each allowsActionN returns true when code N is not in the list. Before onData runs the count is
 * 0, so the loop never touches the array and every query returns true.
 */
package com.evteza.GoldenFlower.response;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class ActionFlags extends Packet
{
	@Override
	public final void onData(byte[] data)
	{
		BytesParser p = new BytesParser(data);
		actionCount = p.readByte();
		actions = p.readBytes(actionCount);
	}
	
	public final boolean allowsAction5()
	{
		return isActionAbsent(5);
	}
	
	public final boolean allowsAction101()
	{
		return isActionAbsent(0x65);
	}
	
	public final boolean allowsAction100()
	{
		return isActionAbsent(0x64);
	}
	
	public final boolean allowsAction6()
	{
		return isActionAbsent(6);
	}
	
	public final boolean allowsAction7()
	{
		return isActionAbsent(7);
	}
	
	public final boolean allowsAction4()
	{
		return isActionAbsent(4);
	}
	
	private boolean isActionAbsent( int type)
	{
		boolean flag = true;
		for(int i=0;i<actionCount;i++){
			if(actions[i]==type)
			{
				flag = false;
				break;
			}
		}
		return flag;
	}
	
	private byte actionCount;
	private byte [] actions;
}
