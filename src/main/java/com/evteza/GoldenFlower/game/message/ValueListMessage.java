/*
 * Decodes a count followed by an int array read with length 6, and copies that array into a
 * primitive array. getValue indexes the copy directly.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

/**
 * 值列表消息
 */
public class ValueListMessage extends Packet {
	//数据个数
	private int count;
	//数据集合
	private int[] values;
	
	/**
	 * @return the count
	 */
	public final int getCount() {
		return count;
	}

	public final int getValue(int index) {
		// Throws ArrayIndexOutOfBoundsException for an index outside the copied array, and
		// NullPointerException if onData has not run yet.
		return this.values[index];
	}

	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		this.count = parser.readInt();
		Integer[] tmpValues = parser.readIntArray(6);
		int tmpAmount = tmpValues.length;
		this.values = new int[tmpAmount];
		for (int i = 0; i < tmpAmount; i++)
			this.values[i] = tmpValues[i];
	}

}
