/*
 * Decodes a table snapshot from incoming data in one pass. It reads six header ints (room, table,
 * dealer seat, max seats, banker seat, seat count), then eight per-seat bets, then eight per-seat
 * scores. Next come timeout, base bet and max bet as ints, and finally three single bytes for
 * flags, state and phase. The bet and score arrays always hold eight entries, whatever seat count
 * or max seats the same data reports.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.c.BytesParser;
import com.evteza.net2.Packet;

public class SeatDetailInfo extends Packet {
    private int roomId;
    private int tableId;
    public final int getTableId() {
		return tableId;
	}

	private int dealerSeat;
    private int maxSeats;
    private int bankerSeat;
    private int seatCount;
    private int[] seatBets;
    private int[] seatScores;
    private int timeout;
    private int baseBet;
    private int maxBet;
    private byte flags;
    private byte state;
    private byte phase;

    public SeatDetailInfo() {
        // Both arrays are allocated once, and each onData call overwrites them in place.
        // getSeatBets and getSeatScores hand out these same arrays, so callers see each later
        // update.
        this.seatBets = new int[8];
        this.seatScores = new int[8];
    }

	@Override
	public final void onData(byte[] data) {
        BytesParser parser = new BytesParser(data);
        this.roomId = parser.readInt();
        this.tableId = parser.readInt();
        this.dealerSeat = parser.readInt();
        this.maxSeats = parser.readInt();
        this.bankerSeat = parser.readInt();
        this.seatCount = parser.readInt();

        // Exactly eight bets are read even when seatCount is smaller, which keeps every later
        // field at a fixed position.
        int index = 0;
        while(index < 8) {
            this.seatBets[index] = parser.readInt();
            ++index;
        }

        index = 0;
        while(index < 8) {
            this.seatScores[index] = parser.readInt();
            ++index;
        }

        this.timeout = parser.readInt();
        this.baseBet = parser.readInt();
        this.maxBet = parser.readInt();
        // The three status fields are single bytes read after all the ints; swapping any two of
        // these reads exchanges their values.
        this.flags = parser.readByte();
        this.state = parser.readByte();
        this.phase = parser.readByte();
    }

    public final int getDealerSeat() {
		return dealerSeat;
	}

	public final int getMaxSeats() {
		return maxSeats;
	}

	public final int getBankerSeat() {
		return bankerSeat;
	}

	public final int getSeatCount() {
		return seatCount;
	}

	public final int[] getSeatBets() {
		return seatBets;
	}

	public final int[] getSeatScores() {
		return seatScores;
	}

	public final int getTimeout() {
		return timeout;
	}

	public final int getMaxBet() {
		return this.maxBet;
	}

	public final int getBaseBet() {
		return baseBet;
	}

	public final byte getFlags() {
		return flags;
	}

	public final byte getState() {
		return state;
	}

	public final byte getPhase() {
		return phase;
	}
}
