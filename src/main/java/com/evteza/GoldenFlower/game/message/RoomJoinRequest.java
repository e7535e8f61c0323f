/*
 * Builds an outgoing join body: the seat as two bytes, the name in a fixed 33-byte field built by
 * toFixedBytes, then the score as two bytes.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class RoomJoinRequest extends Packet {
    private int seatId;
    private int score;
    private String name;

    public final void setSeatId(int seatId) {
        this.seatId = seatId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * setSeatId, setName and setScore must be called first, because the fields are encoded as they
     * stand at this call.
     */
    @Override
    public final byte[] getBody() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byteArrayOutputStream.write(ByteUtils.int2Bytes(this.seatId, 2));
            byteArrayOutputStream.write(BytesParser.toFixedBytes(this.name, 33));
            byteArrayOutputStream.write(ByteUtils.int2Bytes(this.score, 2));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    public final void setScore(int score) {
        this.score = score;
    }

    @Override
    public final void onData(byte[] bArr) {
    }
}
