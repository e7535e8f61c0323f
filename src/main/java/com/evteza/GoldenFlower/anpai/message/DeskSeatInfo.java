/*
 * Decodes a seat packet: onData reads four ints in order into the user, desk, chair and status
 * fields, and getBody adds nothing beyond the base packet body.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 * 　桌子座位信息
 * 
 * 
 */
public class DeskSeatInfo extends Packet {

	// 用户ID
	private int userId;

	// 桌子ID
	private int deskId;

	// 椅子ID
	private int chairId;

	// 状态
	private int status;

	@Override
	public final void onData(final byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		this.userId = parser.readInt();
		this.deskId = parser.readInt();
		this.chairId = parser.readInt();
		this.status = parser.readInt();
	}

	@Override
	public final byte[] getBody() {
		return super.getBody();
	}

}
