package com.evteza.GoldenFlower.game;

/**
 * Chat features of the table (0 quick phrases and faces, 1 typed text, 2 voice): whether each is
 * on and what it costs in gems and coins. All are on and free until a room says otherwise.
 */
final class ItemConfig {
	private final int[] enabled = { 1, 1, 1 };
	private final int[] gemCost = new int[3];
	private final int[] coinCost = new int[3];

	final int getItemEnabled(int itemType) {
		return enabled[itemType];
	}

	final int getItemGemCost(int itemType) {
		return gemCost[itemType];
	}

	final int getItemCoinCost(int itemType) {
		return coinCost[itemType];
	}
}
