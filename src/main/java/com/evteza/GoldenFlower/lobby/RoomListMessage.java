package com.evteza.GoldenFlower.lobby;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.response.RoomSettings;
import com.evteza.net2.Packet;

import java.util.ArrayList;

/**
 * Parses the room list for 3 rooms; it is receive-only, and getBody returns null.
 */
public class RoomListMessage
extends Packet
{
	ArrayList rooms;

	public RoomListMessage()
	{
		// Never cleared, so calling onData twice appends 3 more rooms while reading only indexes 0
		// to 2.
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
	public final void onData(byte[] abyte0)
	{
		BytesParser bytesparser = new BytesParser(abyte0);
		// The wire layout is column-major: each field appears for all 3 rooms before the next
		// field, so a reordered loop misreads the data.
		for(int i = 0; i < 3; i++)
			rooms.add(new RoomSettings());

		// The strings are fixed width: 32 for the note, then 64 each for title, subtitle and
		// description, which is 672 bytes before the ints.
		for(int j = 0; j < 3; j++)
			((RoomSettings)rooms.get(j)).setNote(bytesparser.readString(32));

		for(int k = 0; k < 3; k++)
			((RoomSettings)rooms.get(k)).setTitle(bytesparser.readString(64));

		for(int l = 0; l < 3; l++)
			((RoomSettings)rooms.get(l)).setSubtitle(bytesparser.readString(64));

		for(int i1 = 0; i1 < 3; i1++)
			((RoomSettings)rooms.get(i1)).setDescription(bytesparser.readString(64));

		// Then 13 int fields per room (39 ints), then a final int for the timer.
		for(int j1 = 0; j1 < 3; j1++)
			((RoomSettings)rooms.get(j1)).setRoomType(bytesparser.readInt());

		for(int k1 = 0; k1 < 3; k1++)
			((RoomSettings)rooms.get(k1)).setBaseBet(bytesparser.readInt());

		for(int l1 = 0; l1 < 3; l1++)
			((RoomSettings)rooms.get(l1)).setMaxBet(bytesparser.readInt());

		for(int i2 = 0; i2 < 3; i2++)
			((RoomSettings)rooms.get(i2)).setMaxPlayers(bytesparser.readInt());

		for(int j2 = 0; j2 < 3; j2++)
			((RoomSettings)rooms.get(j2)).setMinChips(bytesparser.readInt());

		for(int k2 = 0; k2 < 3; k2++)
			((RoomSettings)rooms.get(k2)).setSeatLimit(bytesparser.readInt());

		for(int l2 = 0; l2 < 3; l2++)
			((RoomSettings)rooms.get(l2)).setMinLevel(bytesparser.readInt());

		for(int i3 = 0; i3 < 3; i3++)
			((RoomSettings)rooms.get(i3)).setMaxLevel(bytesparser.readInt());

		for(int j3 = 0; j3 < 3; j3++)
			((RoomSettings)rooms.get(j3)).setTimeLimit(bytesparser.readInt());

		for(int k3 = 0; k3 < 3; k3++)
			((RoomSettings)rooms.get(k3)).setFirstSlot(bytesparser.readInt());

		for(int l3 = 0; l3 < 3; l3++)
			((RoomSettings)rooms.get(l3)).setSecondSlot(bytesparser.readInt());

		for(int i4 = 0; i4 < 3; i4++)
			((RoomSettings)rooms.get(i4)).setThirdSlot(bytesparser.readInt());

		// The value after the room data starts the global timer, before the base packet handling
		// runs.
		GameApplication.getInstance().startCountdown(bytesparser.readInt());
		super.onData(abyte0);
	}
}
