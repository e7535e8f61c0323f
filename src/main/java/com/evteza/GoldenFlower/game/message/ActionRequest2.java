package com.evteza.GoldenFlower.game.message;

import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Player action; state is a single bit code, as the server's 7001 reply kinds: give up 0, follow 1,
 * raise 2, look at the cards 4, compare 8, catch the cheat 16, let the cheat go 32.
 */
public final class ActionRequest2 extends Packet {
    private byte action;
    private byte state;
    private int amount;

    public final void giveUp() {
        this.state = 0;
    }

    public final void setAction(byte action) {
        this.action = action;
    }

    public final void raise(int amount) {
        this.state = 2;
        this.amount = amount;
    }

    public final void follow() {
        this.state = 1;
        this.amount = 0;
    }

    /**
     * amount is the absolute seat compared against.
     */
    public final void compare(int amount) {
        this.state = 8;
        this.amount = amount;
    }

    /**
     * Look and give up leave any amount set earlier unchanged.
     */
    public final void look() {
        this.state = 4;
    }

    public final void catchCheat() {
        this.state = 16;
        this.amount = 0;
    }

    public final void skipCatch() {
        this.state = 32;
        this.amount = 0;
    }

    @Override
    public final byte[] getBody() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // Room, table and seat come from seat 0 of GameNetHandler at send time, not from this
            // object.
            byteArrayOutputStream.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getRoomId(), 2));
            byteArrayOutputStream.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getTableId(), 2));
            byteArrayOutputStream.write(ByteUtils.int2Bytes(GameNetHandler.getSeat(0).getSeatId(), 2));
            // Two fixed fields, 0 and 30, precede the action byte.
            byteArrayOutputStream.write(ByteUtils.int2Bytes(0, 2));
            byteArrayOutputStream.write(ByteUtils.int2Bytes(30, 2));
            byteArrayOutputStream.write(this.action);
            byteArrayOutputStream.write(this.state);
            // The amount is sent in 2 bytes.
            byteArrayOutputStream.write(ByteUtils.int2Bytes(this.amount, 2));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }
}
