package com.evteza.GoldenFlower.lobby;

/**
 * The player's own place on one rank tab; the login screen sets four of them to (false, 0).
 */
public final class ProfileRankInfo {
	public boolean isOwner;
	public int total;
}
