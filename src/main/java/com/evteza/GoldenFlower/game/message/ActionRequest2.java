package com.evteza.GoldenFlower.game.message;

import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Player action; state is a single bit code: follow 1, raise 2, fold 4, bet 8, all-in 16, show
 * cards 32.
 */
public final class ActionRequest2 extends Packet {
    private byte action;
    private byte state;
    private int amount;

    public final void setStateReset() {
        this.state = 0;
    }

    public final void setAction(byte action) {
        this.action = action;
    }

    public final void setRaiseAmount(int amount) {
        this.state = 2;
        this.amount = amount;
    }

    public final void setStateFollow() {
        this.state = 1;
        this.amount = 0;
    }

    public final void setStateBet(int amount) {
        this.state = 8;
        this.amount = amount;
    }

    /**
     * Fold and reset leave any amount set earlier unchanged.
     */
    public final void setStateFold() {
        this.state = 4;
    }

    public final void setStateAllIn() {
        this.state = 16;
        this.amount = 0;
    }

    public final void setStateShowCards() {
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
