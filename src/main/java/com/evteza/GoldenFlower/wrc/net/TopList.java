/*
 * Parses five ranking entries into PlayerNameLabel objects made in the constructor and reused on
 * each call. Each entry is two readString(32) values followed by an int.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class TopList extends Packet {
    private PlayerNameLabel[] entries;

    public TopList() {
        entries = new PlayerNameLabel[5];
        for (int i = 0; i < 5; i++) {
            entries[i] = new PlayerNameLabel();
        }
    }

    @Override
    final public void onData(byte[] bytes) {
        BytesParser parser = new BytesParser(bytes);
        String aboutGo;
        String nameStr;
        int countNum;
        for(int i = 0; i < 5; i++) {
            // The name is read before the suffix; swapping these two reads would swap the two
            // fields.
            nameStr = parser.readString(32);
            aboutGo = parser.readString(32);
            countNum = parser.readInt();
            PlayerNameLabel nameLabel = entries[i];
            nameLabel.setName(nameStr);
            nameLabel.setSuffix(aboutGo);
            nameLabel.setScore(countNum);
        }
    }

    public final PlayerNameLabel[] getEntries() {
        return entries;
    }

    @Override
    final public byte[] getBody() {
        return null;
    }

	/**
	 * Returns the same array as getEntries.
	 */
	public final PlayerNameLabel[] getList() {
		return entries;
	}
}
