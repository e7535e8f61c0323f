/*
 * Holds a chair and a chip index set by the caller and serialises them with toBytes into a
 * one-byte chair followed by the chip index encoded by ByteUtils.int2Bytes with argument 2.
 */
package com.evteza.GoldenFlower.anpai.message;

import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 　用户下注筹码
 * 
 * 
 */
public final class GameUserBet {

	// 椅子ID
	private byte chairId;

	// 下注筹码
	private int chipIndex;

	public final void setChairId(final byte chairId) {
		this.chairId = chairId;

	}

	public final void setChipIndex(final int chipIndex) {
		this.chipIndex = chipIndex;
	}

	public final byte[] toBytes() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// ByteArrayOutputStream.write(int) keeps only the low eight bits, which is exactly the
			// byte chairId.
			baos.write(chairId);
			baos.write(ByteUtils.int2Bytes(chipIndex, 2));
		} catch (IOException e) {
			// The catch is required only because write(byte[]) declares IOException, and
			// ByteArrayOutputStream does not fail on it.
			e.printStackTrace();
		}
		return baos.toByteArray();
	}

	@Override
	public final String toString() {
		return "ApGameUserXZ [chairId=" + chairId + ", chipIndex=" + chipIndex + "]";
	}

}
