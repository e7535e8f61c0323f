/*
 * Per-seat record of chips, bet, wins, coins, a frozen amount and an active flag. The displayed
 * coin total depends on the table's round state.
 */
package com.evteza.GoldenFlower.anpai;

public final class SeatState {
    private int chips;
    private int bet;
    private int wins;
    private int coins;
    private int frozen;
    private boolean active;
    /**
     * Needed only so getDisplayCoins can read the table's round state.
     */
    private ApActivity activity;

    public SeatState( ApActivity activity ) {
        // Seats start active; only setActive changes that.
        active = true;
        this.activity = activity;
    }

    public final int getChips() {
        return chips;
    }

    public final void setChips( int i ) {
        chips = i;
    }

    public final void setActive( boolean active ) {
        this.active = active;
    }

    public final int getBet() {
        return bet;
    }

    public final void setBet( int i ) {
        bet = i;
    }

    public final int getWins() {
        return wins;
    }

    public final void setWins( int i ) {
        wins = i;
    }

    public final void setCoins( int i ) {
        coins = i;
    }

    public final int getFrozen() {
        return frozen;
    }

    public final void setFrozen( int i ) {
        frozen = i;
    }

    // 在 ADD、CHANGECARD、OPEN 阶段减去冻结数量的10倍
    public final int getDisplayCoins() {
        if ( activity.getTable().getState() == RoundState.ADD || activity.getTable().getState() == RoundState.CHANGECARD || activity.getTable().getState() == RoundState.OPEN ) {
            // Example: 500 coins with 3 frozen show as 470 during those phases and as 500
            // otherwise.
            return coins - frozen * 10;
        }
        else {
            return coins;
        }
    }

    public final boolean isActive() {
        return active;
    }
}
