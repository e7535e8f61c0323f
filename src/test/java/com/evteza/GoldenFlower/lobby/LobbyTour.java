package com.evteza.GoldenFlower.lobby;

import android.app.Activity;

import com.evteza.GoldenFlower.game.GameTour;

/**
 * The start command's visit of the lobby's menus: the rooms, the casino and the arena, each opened by the player's
 * tap on its room button, saved (target/screens/lobby_*.png), and left by its back button.
 */
public final class LobbyTour {
	public static void menus(Activity screen) throws Exception {
		LobbyActivity lobby = (LobbyActivity) screen;
		String[] names = { "lobby_rooms", "lobby_casino", "lobby_arena" };
		int[] roomX = { 300, 40, 560 }; // room a, b and c of the main menu
		for (int i = 0; i < names.length; i++) {
			LobbyTestSupport.touch(lobby, roomX[i], 120);
			GameTour.save(lobby, names[i]);
			LobbyTestSupport.touch(lobby, 40, 456);
		}
	}

	private LobbyTour() {
	}
}
