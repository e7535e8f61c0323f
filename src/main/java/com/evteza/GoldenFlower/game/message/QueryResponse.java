/*
 * Serves both directions. getBody() sends seat 0's player, room and table ids, each through
 * int2Bytes with width 2. onData() reads back a room id and a seat as two ints, which the getters
 * expose.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class QueryResponse extends Packet {

    private int roomId;
    private int seat;

    @Override
    public final byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            bos.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getPlayerId(), 2));
            bos.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getRoomId(), 2));
            bos.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getTableId(), 2));
        }catch (IOException e) {
            e.printStackTrace();
        }

        return bos.toByteArray();
    }

    @Override
    public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        roomId = parser.readInt();
        seat = parser.readInt();
    }

    public final int getSeat() {
        return seat;
    }

    public final int getRoomId() {
        return roomId;
    }

}
