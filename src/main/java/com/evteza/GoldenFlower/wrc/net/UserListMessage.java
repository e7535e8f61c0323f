/*
 * Splits the bytes left after the parser's position into fixed 45-byte records, reads each into a
 * VoiceEventInfo in onData, and keeps the array for getUsers.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.net2.Packet;

public class UserListMessage extends Packet {
	// 每条用户记录的字节数
	private final int recordSize = 45;
	private VoiceEventInfo [] users = null;
	public UserListMessage() {
	}
	@Override
	public final void onData(byte [] data) {
		BytesParser parser = new BytesParser(data);
		int remained = parser.getLength() - parser.getPos();
		// Integer division drops a partial tail: 95 remaining bytes give 2 records and 5 unread
		// bytes, and fewer than 45 leave users null.
		int num = remained / recordSize;
		Logger2.info("Wrc","------ 收到用户列表数据， 长度:["+remained+"]-------");
		
		if (num > 0) {
			users = new VoiceEventInfo[num];
		} else {
			return;
		}
		
		for (int i=0; i<num; i++) {
			users[i] = new VoiceEventInfo();
			users[i].setRoomId(parser.readInt()); //房间ID
			users[i].setName(parser.readString(32));
			users[i].setKind(parser.readByte());
			users[i].setSeconds(parser.readInt());
			users[i].setFlags(parser.readInt());
		}
	}
	
	public final VoiceEventInfo [] getUsers() {
		return users;
	}
}
