/*
 * Decodes a room chat and reward packet: onData reads five flag bytes, then five gold ints and
 * five gem ints, and unboxes each int array into a plain int array. Getters return the arrays
 * themselves, not copies.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

import java.util.Arrays;

/**
 * 　房间聊天功能使能
 * 
 * 
 */
public class RoomChatEnable extends Packet {
	
	// 是否能聊天
	private byte[] chatEnable;
	
	// 奖励金币
	private int[] gold;
	
	// 宝石
	private int[] gem;
	
	@Override
	public final void onData(final byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		// The five chat flags come first, so the gold values start right after these five bytes.
		this.chatEnable = parser.readBytes(5);
		
		// readIntArray yields an Integer array, and each entry is copied into the primitive gold
		// array of the same length.
		Integer[] goldTemp = parser.readIntArray(5);
		this.gold = new int[goldTemp.length];
		for (int i = 0; i < goldTemp.length; i++) {
			this.gold[i] = goldTemp[i];
		}
		
		Integer[] gemTemp = parser.readIntArray(5);
		this.gem = new int[gemTemp.length];
		for (int i = 0; i < gemTemp.length; i++) {
			this.gem[i] = gemTemp[i];
		}
	}
	
	public final byte[] getChatEnable() {
		return chatEnable;
	}
	
	public final int[] getGold() {
		return gold;
	}

	public final int[] getGem() {
		return gem;
	}
	
	@Override
	public final byte[] getBody() {
		return super.getBody();
	}
	
	@Override
	public String toString() {
		return "ApRoomChatEnable [chatEnable=" + Arrays.toString(chatEnable) + ", gold=" + Arrays.toString(gold) + ", gem=" + Arrays.toString(gem) + "]";
	}


}
