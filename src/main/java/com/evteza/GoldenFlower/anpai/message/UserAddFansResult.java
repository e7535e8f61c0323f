/*
 * Decodes a friend-add result: onData reads the source and target user ids as ints, then one
 * result byte, and only the result byte has a getter.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 * 　用户别人成了好友结果
 * 
 * 
 */
public class UserAddFansResult extends Packet {

	// 源用户id
	private int srcUserId;
	
	// 目标用户id
	private int dstUserId;
	
	// 结果标示
	private byte resultTag;
	
	public final byte getResultTag() {
		return resultTag;
	}
	
	@Override
	public final void onData(final byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		// The two ids come before the result byte, so the byte sits right after the eighth byte
		// that readInt consumes here.
		this.srcUserId = parser.readInt();
		this.dstUserId = parser.readInt();
		this.resultTag = parser.readByte();
	}
	
	@Override
	public String toString() {
		return "ApUserAddFansResult [srcUserId=" + srcUserId + ", dstUserId=" + dstUserId + ", resultTag=" + resultTag + "]";
	}

}
