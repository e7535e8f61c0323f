/*
 * Builds an outgoing request body from three ints supplied through the setters. getBody writes
 * them in setter order, passing each to ByteUtils.int2Bytes with size 2.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.utils.ByteUtils;
import com.evteza.net2.Packet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class JoinRequest extends Packet {
    private int roomId;
    private int seatId;
    private int gold;

    public final void setUserId(int dRoomId) {
        roomId = dRoomId;
    }

    public final void setPlayerId(int dSeatIndex) {
        seatId = dSeatIndex;
    }

    /**
     * The value stored here is written third in the body, not first.
     */
    public final void setRoomId(int dGold) {
        gold = dGold;
    }

    @Override
    final public byte[] getBody() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // The order of these writes is the body layout: roomId, then seatId, then gold.
            bytes.write(ByteUtils.int2Bytes(this.roomId, 2));
            bytes.write(ByteUtils.int2Bytes(this.seatId, 2));
            bytes.write(ByteUtils.int2Bytes(this.gold, 2));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bytes.toByteArray();
    }

}
