/*
 * Parses a player status update as four ints in order user, room, table and seat, then a leave
 * flag byte that is logged, then optional chips and score. Only room, seat and the leave flag are
 * exposed.
 */
package com.evteza.GoldenFlower.game.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.net2.Packet;

public class PlayerStatus extends Packet {
    private int userId;
    private int roomId;
    private int tableId;
    private int seatId;
    private int chips;
    private int score;
    private byte leaveFlag;

    public final int getRoomId() {
        return this.roomId;
    }

    /**
     * Receive-only message; there is no outgoing body.
     */
    @Override
    public final byte[] getBody() {
        return null;
    }

    @Override
    public final void onData(byte[] bArr) {
        BytesParser bytesParser = new BytesParser(bArr);
        this.userId = bytesParser.readInt();
        this.roomId = bytesParser.readInt();
        this.tableId = bytesParser.readInt();
        this.seatId = bytesParser.readInt();
        this.leaveFlag = bytesParser.readByte();
        Logger2.info("gamePlay", "-- 设置离开标志 : " + this.leaveFlag);
        // Chips and score are each read only when four more bytes remain. A short payload
        // therefore leaves them at their earlier value, or zero on a fresh instance, instead of
        // failing.
        if (bytesParser.getLength() >= bytesParser.getPos() + 4) {
            this.chips = bytesParser.readInt();
        }
        if (bytesParser.getLength() >= bytesParser.getPos() + 4) {
            this.score = bytesParser.readInt();
        }
    }

    public final int getSeatId() {
        return this.seatId;
    }

    public final byte getLeaveFlag() {
        return this.leaveFlag;
    }
}
