/*
 * Both sends and receives a round message. When sending, the room, table and seat come from
 * GameNetHandler's seat 0, and only the amount comes from this object. When receiving, onData
 * reads id, room, table and amount, which overwrites any amount set for sending.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;

public class RoundRequest extends Packet {
    private int id;
    private int roomId;
    private int tableId;
    private int amount;

    /**
     * Set only by onData, so it is zero before any payload arrives.
     */
    public final int getId3() {
        return this.id;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public final byte[] getBody() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byteArrayOutputStream.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getRoomId(), 2));
            byteArrayOutputStream.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getTableId(), 2));
            byteArrayOutputStream.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getSeatId(), 2));
            byteArrayOutputStream.write(ByteUtils.int2Bytes(this.amount, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public final void onData(byte[] bArr) {
        BytesParser bytesParser = new BytesParser(bArr);
        this.id = bytesParser.readInt();
        this.roomId = bytesParser.readInt();
        this.tableId = bytesParser.readInt();
        this.amount = bytesParser.readInt();
    }

    public final int getAmount() {
        return this.amount;
    }
}
