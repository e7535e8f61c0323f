package com.evteza.GoldenFlower.wanren;

/**
 * Player's name, chip count and rank.
 */
public final class PlayerInfo {
    private int chips;
    private String name;
    private int rank;

    public final String getName() {
        return this.name;
    }

    public final void setChips(int chips) {
        this.chips = chips;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getChips() {
        return this.chips;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final int getRank() {
        return this.rank;
    }
}
