/*
 * Parses ten 4-byte chunks into the ten BinaryPayload objects made in the constructor; each onData
 * reuses those objects instead of creating new ones.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class RecordList extends Packet {
	private BinaryPayload[] records;

	public RecordList() {
		records = new BinaryPayload[10];
		for (int i = 0; i < 10; i++) {
            records[i] = new BinaryPayload();
        }
	}

	@Override
	final public void onData(byte[] bytes) {
		BytesParser parser = new BytesParser(bytes);
		byte[] data;
		// The count of 10 must match the array size set in the constructor.
		for (int i = 0; i < 10; i++) {
			data = parser.readBytes(4);
            records[i].setData(data);
		}
	}

	public final BinaryPayload[] getRecords() {
		return records;
	}

}
