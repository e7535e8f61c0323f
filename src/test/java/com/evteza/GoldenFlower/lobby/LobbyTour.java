package com.evteza.GoldenFlower.lobby;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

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
			View view = lobby.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream(new File("target/screens", names[i] + ".png"));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			LobbyTestSupport.touch(lobby, 40, 456);
		}
	}

	private LobbyTour() {
	}
}
