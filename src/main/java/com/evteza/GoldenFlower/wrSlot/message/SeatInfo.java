/*
 * Mutable holder for one seat in the room's player list: index, player name, chips, a state byte
 * and the bet, each set separately.
 */
package com.evteza.GoldenFlower.wrSlot.message;

public final class SeatInfo {
	private int seatIndex;
	
	private String playerName;
	
	private int chips;
	
	/**
	 * A raw byte whose values are not interpreted in this class.
	 */
	private byte state;
	
	private int bet;
	
	public void setState(byte state) {
		this.state = state;
	}
	
	public byte getState() {
		return this.state;
	}
	
	/**
	 * Chips can be set but this class offers no getter for them.
	 */
	public void setChips(int chips) {
		this.chips = chips;
	}
	
	public void setSeatIndex(int index) {
		this.seatIndex = index;
	}
	
	public int getSeatIndex() {
		return seatIndex;
	}
	
	public void setPlayerName(String name) {
		this.playerName = name;
	}
	
	public String getPlayerName() {
		return playerName;
	}
	
	public void setBet(int bet) {
		this.bet = bet;
	}
	
	public int getBet() {
		return bet;
	}
}
