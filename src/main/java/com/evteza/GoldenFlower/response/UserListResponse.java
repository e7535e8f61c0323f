/*
 * Turns a list body into UserRecord entries collected in users. The offset notes end with the
 * gender byte at 116, so BASE_BYTES (0x75 = 117) covers everything before the tail. remaining
 * counts down the bytes not yet consumed. onData never clears users, so calling it twice appends
 * to the earlier records.
 */
package com.evteza.GoldenFlower.response;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

import java.util.ArrayList;

public class UserListResponse extends Packet
{

	@Override
	public final byte[] getBody() {
		return null;
	}

	@Override
	public final void onData(byte[] data)
	{
		BytesParser p = new BytesParser(data);
		remaining = data.length;
		// each record has a fixed base part followed by a state-dependent tail
		while(remaining!=0&&remaining>BASE_BYTES)
		{
			UserRecord record = new UserRecord();
			record.setUserId(p.readInt());/*0*/
			record.setChips(p.readInt());/*4*/
			record.setBet(p.readInt());/*8*/
			record.setSeat(p.readInt());/*12*/
			record.setState(p.readInt());/*16*/
			record.setNickname(p.readString(32));/*20*/
			record.setExperience(p.readInt());/*52*/
			record.setWinCount(p.readInt());/*56*/
			record.setLoseCount(p.readInt());/*60*/
			record.setDrawCount(p.readInt());/*64*/
			record.setVip(p.readInt());/*68*/
			record.setAvatar(p.readInt());/*72*/
			record.setTicket(p.readInt());/*76*/
			record.setSignature(p.readString(32));/*80*/
			record.setRanking(p.readInt());/*112*/
			record.setGender(p.readByte());/*116*/
			// State 1 adds 29 tail bytes (one byte and seven ints); any other state adds 9 (one
			// byte and two ints).
			if(record.getState()==1)
			{
				record.setFriendFlag(p.readByte());
				record.setLevel(p.readInt());
				record.setPrestige(p.readInt());
				record.setLastWin(p.readInt());
				record.setLastLose(p.readInt());
				record.setLastDraw(p.readInt());
				record.setLastBet(p.readInt());
				record.setLastTime(p.readInt());
				remaining -= BASE_BYTES;
				remaining -= LEN_OPP_MISC;
			}
			else
			{
				record.setReady(p.readByte());
				record.setCoins(p.readInt());
				record.setLockedCoins(p.readInt());
				remaining -= BASE_BYTES;
				remaining -= LEN_USER_MISC;
			}
			users.add(record);
		}
	}

	public final ArrayList getUsers()
	{
		return users;
	}
	
	int remaining;
	ArrayList users = new ArrayList();

	static final int BASE_BYTES = 0x75;
	static final int LEN_USER_MISC = 9;/*ready-coins-lockedCoins*/
	static final int LEN_OPP_MISC = 29;/*friendFlag-level-prestige-lastWin-lastLose-lastDraw-lastBet-lastTime*/
}
