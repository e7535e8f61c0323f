package com.evteza.GoldenFlower.wanren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.response.UserRecord;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start command's visit of the many-player table: in from the lobby, a bet on a zone, the round settled, a saved screen, out. */
public final class WrcTour {

	public static void play(Activity lobby) throws Exception {
		// As LobbyActivity.enterWrcRoom goes in (the open wanren room, game type 4), without closing the lobby the tour goes on from.
		int roomIndex = 0;
		for (Object o : GameApplication.getInstance().getRoomListA()) {
			UserRecord room = (UserRecord) o;
			if (room.getState() == 0 && room.getBet() == 4) {
				roomIndex = room.getChips();
			}
		}
		Intent intent = new Intent(lobby, WrcActivity.class).putExtra("dwRoomIndex", roomIndex);
		WrcActivity table = Robolectric.buildActivity(WrcActivity.class, intent).setup().get();
		WrcController t = run(table, WrcState.STATE_ADD);
		new BetAreaClickListener(t.getTimerLayer().getArea(1)).onPressed();
		run(table, WrcState.STATE_END);
		save(table, t, "wrc_table_settled");
		new ExitConfirmListener(table).onClick(null, 0);
		for (int i = 0; i < 100 && !table.isExitReady(); i++) {
			run(table, null);
		}
		table.returnToLobby();
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs the UI messages and the frames (the render thread's job) until the state is reached (60 s at most); with no state, one pass. */
	private static WrcController run(WrcActivity table, WrcState state) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			WrcController t = table.getGameTable();
			if (t != null && t.isLogicReady() && t.getState() != WrcState.STATE_LOADING) {
				if (t.getState() == state && (state != WrcState.STATE_ADD || t.getBetLayer().getSelected() >= 0)) {
					return t;
				}
				for (int i = 0; i < 5; i++) {
					t.updateState();
				}
			}
			Thread.sleep(10);
		} while (state != null && System.currentTimeMillis() < end);
		return table.getGameTable();
	}

	private static void save(Activity screen, WrcController t, String name) throws Exception {
		View view = screen.getWindow().getDecorView();
		int w = view.getWidth() > 0 ? view.getWidth() : 800;
		int h = view.getHeight() > 0 ? view.getHeight() : 480;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		t.draw(canvas, new Paint());
		File dir = new File("target/screens");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
