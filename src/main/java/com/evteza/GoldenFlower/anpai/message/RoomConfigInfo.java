/*
 * Decodes a room configuration packet. onData reads a 7-byte card-type multiplier block, one
 * show-tag byte, then six ints in a fixed order, and getters expose only the multipliers, the
 * look-card count and the max-bet setting. toString prints every field under labels that differ
 * from the field names.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

import java.util.Arrays;

/**
 * 　房间配置信息
 * 
 * 
 */
public class RoomConfigInfo extends Packet {

	// 房间牌型倍率配置
	private byte[] cardTypeBeiLv;
	
	// 显示标志
	private byte showTag;
	
	// 超分模式
	private int sfMode;
	
	// 超分数值
	private int sfValue;
	
	// 看牌次数
	private int lookCardNum;
	
	// 下注最大配置
	private int maxBetConfig;
	
	// 临时值１
	private int tempValue1;
	
	// 临时值２
	private int tempValue2;
	
	@Override
	public final void onData(final byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);

		// These exactly seven bytes must be consumed before showTag, or every later int would be
		// read from the wrong offset.
		cardTypeBeiLv = parser.readBytes(7);
		showTag = parser.readByte();
		sfMode = parser.readInt();
		sfValue = parser.readInt();
		lookCardNum = parser.readInt();
		maxBetConfig = parser.readInt();
		tempValue1 = parser.readInt();
		tempValue2 = parser.readInt();
	}
	
	public final byte[] getCardTypeBeiLv() {
		return cardTypeBeiLv;
	}
	
	public final int getLookCardNum() {
		return lookCardNum;
	}
	
	public final int getMaxBetConfig() {
		return maxBetConfig;
	}
	
	@Override
	public String toString() {
		// Log output uses these labels rather than the field names, for example byShowTag for
		// showTag, so search logs by the labels.
		return "ApRoomCfgInfo [byCardTypeBeiLv=" + Arrays.toString(cardTypeBeiLv) + ", byShowTag=" + showTag + ", iSFMSMode=" + sfMode + ", dwSFValue=" + sfValue + ", lookCardNum=" + lookCardNum
				+ ", maxBetConfig=" + maxBetConfig + ", dwTempValue1=" + tempValue1 + ", dwTempValue2=" + tempValue2 + "]";
	}

}
