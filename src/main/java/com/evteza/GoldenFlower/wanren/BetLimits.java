/*
 * Derives betting limits from the table state. Stakes come from the spots' counts times 10000, and
 * balances come from players 0 and 1. multiplier scales both the stake and the per-bet limit, and
 * several getters simply return another getter's value. multiplier must not be 0, because
 * getBetLimit and getRemaining divide by it.
 */
package com.evteza.GoldenFlower.wanren;

public final class BetLimits {
    private WrcActivity activity;
    private int maxBet;
    private int multiplier;

    public BetLimits(WrcActivity activity) {
        this.activity = activity;
        this.multiplier = 1;
    }

    public final int getMinBet() {
        return this.multiplier * 10000;
    }

    public final void setMultiplier(int rate) {
        this.multiplier = rate;
    }

    public final int getMaxBet() {
        return this.maxBet;
    }

    public final void setMaxBet(int max) {
        this.maxBet = max;
    }

    public final int getPlayerBet() {
        return this.activity.getGameTable().getPlayers().getPlayer(0).getChips();
    }

    /**
     * Sum of the spots' display counts, scaled back from units to a raw amount.
     */
    public final int getTableStake() {
        return this.activity.getGameTable().getBetAreaGroup().getTotalCount() * 10000;
    }

    public final int getStake() {
        return getTableStake() * this.multiplier;
    }

    /**
     * For a banker seat, only the player's chips count, and only in END or WAITING; otherwise it
     * is 0. For other seats in ADD or OPEN the extra multiplied stake is held back: chips 500000,
     * stake 100000 and multiplier 2 give 500000 + 100000 - 200000 = 400000.
     */
    public final int getAvailable() {
        int dynamicBalance;
        WrcState s = this.activity.getGameTable().getState();
        if (this.activity.getGameTable().getSeatInfo().isBanker()) {
            if (s == WrcState.STATE_END || s == WrcState.STATE_WAITING) {
                return getPlayerBet();
            }
            return 0;
        }
        if (s == WrcState.STATE_ADD || s == WrcState.STATE_OPEN) {
            dynamicBalance = getPlayerBet() + getTableStake() - getStake();
        } else {
            dynamicBalance = getPlayerBet();
        }
        return dynamicBalance;
    }

    /**
     * The smaller of the balance per multiplier and the room left under both the table maximum and
     * the remaining funds.
     */
    public final int getBetLimit() {
        return Math.min(getAvailable() / this.multiplier, getMaxAllowed());
    }

    public final int getMaxAllowed() {
        return Math.min(this.maxBet - getTableStake(), getRemaining());
    }

    /**
     * Player 1's chips less all bet amounts at the multiplier, divided by the multiplier: 1000000
     * chips, 20 units and multiplier 2 give (1000000 - 400000) / 2 = 300000.
     */
    public final int getRemaining() {
        return (this.activity.getGameTable().getPlayers().getPlayer(1).getChips() - (this.activity.getGameTable().getBetAreaGroup().getTotalAmount() * 10000 * this.multiplier)) / this.multiplier;
    }

    public final void setMaxValue(int max) {
        setMaxBet(max);
    }

    public final int getBet() {
        return getTableStake();
    }

    public final int getPot() {
        return getStake();
    }

    public final int getBetChips() {
        return getStake();
    }

    public final int getMinAssets() {
        return getMinBet();
    }

    public final int getGold() {
        return getPlayerBet();
    }

    public final int getMoney() {
        return getAvailable();
    }

    public final int getAvailableGold() {
        return getAvailable();
    }

    public final int getAvailableMoney() {
        return getAvailable();
    }

    public final int getTotalBet() {
        return getTableStake();
    }

    public final int getAvailableAssets() {
        return getAvailable();
    }
}
