/*
 * Plain holder for one player's user id, name, chip count and rank, filled by setters and read
 * back by getters; getIp, getPort and getSeatIndex return the name, chip count and rank
 * respectively.
 */
package com.evteza.GoldenFlower.wanren;

public final class PlayerInfo {
    private int chips;
    private String name;
    private int rank;
    private int userId;

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final int getUserId() {
        return this.userId;
    }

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

    public final String getIp() {
        return this.name;
    }

    public final int getPort() {
        return this.chips;
    }

    public final int getSeatIndex() {
        return this.rank;
    }
}
