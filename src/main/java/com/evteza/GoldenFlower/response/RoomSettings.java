/*
 * Holds a room's configuration as plain fields set and read through accessors. It is not a Packet
 * and parses nothing itself, so callers fill it field by field. No setter checks its value. All
 * numbers start at 0 and all strings at null until set.
 */
package com.evteza.GoldenFlower.response;

public final class RoomSettings
{

	public final void setRoomType(int t) {
		roomType = t;
	}

	public final int getRoomType() {
		return roomType;
	}
	
	public final int getMaxPlayers()
	{
		return maxPlayers;
	}
	
	public final int getMinChips()
	{
		return minChips;
	}
	
	public final void setTitle(String s) {
		title = s;
	}

	public final String getTitle() {
		return title;
	}
	
	public final void setSubtitle(String s) {
		subtitle = s;
	}
	
	public final String getSubtitle() {
		return subtitle;
	}

	public final void setMaxPlayers(int i)
	{
		maxPlayers = i;
	}
	
	public final void setMinChips(int i)
	{
		minChips = i;
	}
	
	public final void setDescription(String str)
	{
		description = str;
	}
	
	public final void setBaseBet(int i)
	{
		baseBet = i;
	}
	
	public final int getBaseBet()
	{
		return baseBet;
	}
	
	public final void setNote(String str)
	{
		note = str;
	}
	
	public final void setMaxBet(int i)
	{
		maxBet = i;
	}
	
	public final int getMaxBet()
	{
		return maxBet;
	}
	
	public final void setMaxLevel(int i)
	{
		maxLevel = i;
	}
	
	public final String getDescription() {
		return description;
	}
	
	public final void setTimeLimit(int i)
	{
		timeLimit = i;
	}

	public final int getTimeLimit() {
		return timeLimit;
	}
	
	public final void setSeatLimit(int i)
	{
		seatLimit = i;
	}
	
	public final int getSeatLimit() {
		return seatLimit;
	}
	
	public final void setMinLevel(int i)
	{
		minLevel = i;
	}
	
	public final int getMinLevel() {
		return minLevel;
	}

	public final int getMaxLevel()
	{
		return maxLevel;
	}
	
	private int version;
	int roomType;
	int maxPlayers;
	int minChips;
	int baseBet;
	int maxBet;
	int seatLimit;
	int timeLimit;
	/**
	 * Exactly three slots exist: setFirstSlot, setSecondSlot and setThirdSlot write indexes 0, 1
	 * and 2, and each starts at 0.
	 */
	int[] slots = new int[3];
	String title;
	String subtitle;
	String description;
	String note;
	int minLevel;
	int maxLevel;
	
	public final int getVersion()
	{
		return version;
	}
	public final void setVersion(int v)
	{
		version = v;
	}
	public final int getSlot(int index)
	{
		// Only indexes 0 to 2 are valid; any other, e.g. getSlot(3), throws
		// ArrayIndexOutOfBoundsException.
		return slots[index];
	}
	public final void setFirstSlot(int i)
	{
		slots[0] = i;
	}
	public final void setSecondSlot(int i)
	{
		slots[1] = i;
	}
	public final void setThirdSlot(int i)
	{
		slots[2] = i;
	}
	
}
