/*
 * Builds an outgoing request body from three ints supplied through the setters. getBody writes
 * them in a fixed order, passing each to ByteUtils.int2Bytes with size 2.
 */
package com.evteza.GoldenFlower.wrc.net;

import com.evteza.utils.ByteUtils;
import com.evteza.net2.Packet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ActionRequest extends Packet {
    private int roomId;
    private int seatId;
    private int amount;

    /**
     * Stores the value that getBody writes first.
     */
    public final void setUserId(int dRoomId) {
        roomId = dRoomId;
    }

    public final void setPlayerId(int dSeatIndex) {
        seatId = dSeatIndex;
    }

    public final void setFansId(int dAmount) {
        amount = dAmount;
    }

    @Override
    final public byte[] getBody() {
        // The body layout is the order of these writes: roomId, then seatId, then amount.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            bytes.write(ByteUtils.int2Bytes(this.roomId, 2));
            bytes.write(ByteUtils.int2Bytes(this.seatId, 2));
            bytes.write(ByteUtils.int2Bytes(this.amount, 2));
        } catch (IOException e) {
            // On an IOException the trace is printed and the bytes written so far are returned.
            e.printStackTrace();
        }

        return bytes.toByteArray();
    }

}
