/*
 * Encodes the room, table and seat, fixed at construction, as three two-byte fields for an
 * outgoing request.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.net2.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class RoomRequest extends Packet {
    private int roomId;
    private int tableId;
    private int seatId;

    public RoomRequest(int roomId, int tableId, int seatId) {
        this.roomId = roomId;
        this.tableId = tableId;
        this.seatId = seatId;
    }

    @Override
    public final byte[] getBody() {
        // The body is room, table and seat in that order; if a write fails, the catch returns
        // whatever was written before the failure.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byteArrayOutputStream.write(ByteUtils.int2Bytes(this.roomId, 2));
            byteArrayOutputStream.write(ByteUtils.int2Bytes(this.tableId, 2));
            byteArrayOutputStream.write(ByteUtils.int2Bytes(this.seatId, 2));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }
}
