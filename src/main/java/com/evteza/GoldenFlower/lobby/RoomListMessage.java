/*
 * Incoming packet parsed into settings for exactly three rooms, followed by one value that is
 * passed to the application's countdown. The body is laid out field by field: each room's first
 * field, then each room's second field, and so on. The order of the read loops therefore decides
 * which bytes land in which field. getBody returns null.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.response.RoomSettings;
import com.evteza.net2.Packet;

import java.util.ArrayList;

public class RoomListMessage
extends Packet
{
	ArrayList rooms;

	public RoomListMessage()
	{
		rooms = new ArrayList();
	}

	@Override
	public final byte[] getBody()
	{
		return null;
	}

	public final ArrayList getRooms()
	{
		return rooms;
	}

	@Override
	public final void onData(byte[] bytes)
	{
		BytesParser parser = new BytesParser(bytes);
		// All three objects must exist before the first field loop fills them by index.
		for(int i = 0; i < 3; i++)
			rooms.add(new RoomSettings());

		// Strings come first: the note is read with length 32, then title, subtitle and
		// description with 64 each, three rooms per field.
		for(int i = 0; i < 3; i++)
			((RoomSettings)rooms.get(i)).setNote(parser.readString(32));

		for(int i = 0; i < 3; i++)
			((RoomSettings)rooms.get(i)).setTitle(parser.readString(64));

		for(int i = 0; i < 3; i++)
			((RoomSettings)rooms.get(i)).setSubtitle(parser.readString(64));

		for(int i = 0; i < 3; i++)
			((RoomSettings)rooms.get(i)).setDescription(parser.readString(64));

		// Twelve integer fields follow, three values each, in the order of the loops below.
		for(int i = 0; i < 3; i++)
			((RoomSettings)rooms.get(i)).setRoomType(parser.readInt());

		for(int i = 0; i < 3; i++)
			((RoomSettings)rooms.get(i)).setBaseBet(parser.readInt());

		for(int i = 0; i < 3; i++)
			((RoomSettings)rooms.get(i)).setMaxBet(parser.readInt());

		for(int i = 0; i < 3; i++)
			((RoomSettings)rooms.get(i)).setMaxPlayers(parser.readInt());

		for(int i = 0; i < 3; i++)
			((RoomSettings)rooms.get(i)).setMinChips(parser.readInt());

		for(int i = 0; i < 3; i++)
			((RoomSettings)rooms.get(i)).setSeatLimit(parser.readInt());

		for(int i = 0; i < 3; i++)
			((RoomSettings)rooms.get(i)).setMinLevel(parser.readInt());

		for(int i = 0; i < 3; i++)
			((RoomSettings)rooms.get(i)).setMaxLevel(parser.readInt());

		for(int i = 0; i < 3; i++)
			((RoomSettings)rooms.get(i)).setTimeLimit(parser.readInt());

		for(int i = 0; i < 3; i++)
			((RoomSettings)rooms.get(i)).setFirstSlot(parser.readInt());

		for(int i = 0; i < 3; i++)
			((RoomSettings)rooms.get(i)).setSecondSlot(parser.readInt());

		for(int i = 0; i < 3; i++)
			((RoomSettings)rooms.get(i)).setThirdSlot(parser.readInt());

		// The single value after the room fields goes to the countdown, and then the base class
		// receives the raw bytes.
		GameApplication.getInstance().startCountdown(parser.readInt());
		super.onData(bytes);
	}
}
