/*
 * Decodes a win-notice body through BytesParser as two consecutive ints, a win amount and then a
 * next-win value. It keeps both for the getters and logs them.
 */
package com.evteza.GoldenFlower.treasure;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.net2.Packet;

public class WinNoticeResponse extends Packet {
	private static final String TAG = WinNoticeResponse.class.getSimpleName();
	private int winAmount;
	private int nextWin;
	
	public WinNoticeResponse() {}
	
	public final int getWinAmount() {
		return winAmount;
	}
	
	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		// Reading starts at offset 0, so the body needs at least 8 bytes.
		winAmount = parser.readInt();
		nextWin = parser.readInt();
		Logger2.info(TAG, "WinAmount->" + winAmount);
		Logger2.info(TAG, "NextWin->" + nextWin);
	}

	public final int getNextWin() {
		return nextWin;
	}
}
