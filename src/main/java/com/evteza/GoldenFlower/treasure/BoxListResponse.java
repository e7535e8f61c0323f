/*
 * Decodes a box-list packet body into six TreasureBoxData entries, each read through BytesParser
 * as a gold int followed by a gem int, and logs each entry.
 */
package com.evteza.GoldenFlower.treasure;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.net2.Packet;

import java.util.ArrayList;
import java.util.List;

public class BoxListResponse extends Packet {
	private static final String TAG = BoxListResponse.class.getSimpleName();
	private List boxes;
	public BoxListResponse() {
		boxes = new ArrayList();
	}
	public final List getBoxes() {
		return boxes;
	}
	@Override
	public final void onData(byte[] data) {
		BytesParser parser = new BytesParser(data);
		// The count is fixed at six, so the body must hold at least 48 bytes, read from offset 0.
		// Entries pile up if onData runs twice, because the list is created only in the
		// constructor.
		for(int i = 0; i < 6; i++) {
			TreasureBoxData boxData = new TreasureBoxData(parser.readInt(), parser.readInt());
			boxes.add(boxData);
			Logger2.debug(TAG, boxData.toString());
		}
	}
}
