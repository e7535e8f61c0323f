package com.evteza.GoldenFlower.lobby;

import com.evteza.GoldenFlower.com.GameApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player's holdings after an activity award or an exchange code: gold, gems, exchange tickets
 * and the four props, named after the GameApplication fields they are copied into.
 */
final class ActivityAwardData {
	private int gold;
	private int gem;
	private int ticket;
	private int changeCards;
	private int x4Cards;
	private int x8Cards;
	private int noCompareCards;
	private String userName;

	final void parse(JSONObject json) throws JSONException {
		gold = json.getInt("gold");
		gem = json.getInt("gem");
		ticket = json.optInt("tikt");
		changeCards = json.optInt("dj-huanpai");
		x4Cards = json.optInt("dj-x4");
		x8Cards = json.optInt("dj-x8");
		noCompareCards = json.optInt("dj-jinbi");
		userName = json.optString("nickname", GameApplication.getInstance().getUserName());
	}

	final int getRoomCount() {
		return gold;
	}

	final int getFee() {
		return gem;
	}

	final int getLevel() {
		return ticket;
	}

	final int getPosX() {
		return changeCards;
	}

	final int getPosY() {
		return x4Cards;
	}

	final int getPosZ() {
		return x8Cards;
	}

	final int getSlotX() {
		return noCompareCards;
	}

	final String getUserName() {
		return userName;
	}
}
