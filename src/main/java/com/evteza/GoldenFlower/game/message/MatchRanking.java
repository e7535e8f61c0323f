/*
 * Parses a match ranking whose payload is laid out column by column: an int count, then count user
 * ids, then count scores, then count names read with readString(32). The first loop creates the
 * entries and the later loops fill them by index, so the three loops must keep this order. A count
 * of zero or less leaves the list empty.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.lobby.RankEntry;
import com.evteza.net2.Packet;

import java.util.ArrayList;
import java.util.Iterator;

public class MatchRanking extends Packet {
    private ArrayList items = new ArrayList();
    private int count;

    public final ArrayList getItems() {
        return this.items;
    }

    @Override
    public final void onData(byte[] bArr) {
        int i = 0;
        BytesParser bytesParser = new BytesParser(bArr);
        this.count = bytesParser.readInt();
        Logger2.error("matchtop", "------ " + this.count);
        for (int index = 0; index < this.count; index++) {
            this.items.add(new RankEntry(1, index, ""));
            ((RankEntry) this.items.get(index)).setUid(bytesParser.readInt());
            ((RankEntry) this.items.get(index)).resetKind();
            ((RankEntry) this.items.get(index)).setRank(index + 1);
        }
        for (int index = 0; index < this.count; index++) {
            ((RankEntry) this.items.get(index)).setScore(bytesParser.readInt());
        }
        while (i < this.count) {
            ((RankEntry) this.items.get(i)).setName(bytesParser.readString(32));
            i++;
        }
        // Entries with a zero score are removed after ranks are assigned, so gaps remain in the
        // ranks: scores 10, 0 and 5 leave ranks 1 and 3.
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            if (((RankEntry) iterator.next()).getScore() == 0) {
                iterator.remove();
            }
        }
    }
}
