package com.evteza.GoldenFlower.anpai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.GoldenFlower.response.UserRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start command's visit of the hidden-card duel: in from the lobby, ready, one bet, the hand's result saved, out. */
public final class ApTour {

	public static void play(Activity lobby) throws Exception {
		ApTableTest.knowTheClips();
		((LobbyActivity) lobby).enterApRoom();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) {
			// The lobby's room list says the table is closed: go in the way it would when open.
			List rooms = GameApplication.getInstance().getRoomListA();
			for (Object r : rooms) {
				if (((UserRecord) r).getBet() == 7) {
					intent = new Intent(lobby, ApActivity.class).putExtra("dwRoomIndex", ((UserRecord) r).getChips());
				}
			}
		}
		ApActivity room = Robolectric.buildActivity(ApActivity.class, intent).setup().get();
		ApLogic table = run(room, RoundState.SITDOWN);
		save(room, table, "anpai_table");
		new ReadyListener(table.getPlayerManager()).onClick();
		run(room, RoundState.ADD);
		new BetPanelAmountListener(table.getBetConfig()).onZoneClick(0);
		run(room, RoundState.OPEN);
		for (int i = 0; i < 100; i++) {
			step(room);
		}
		save(room, table, "anpai_result");
		new MenuBackListener(table.getBackMenu()).onClick();
		shadowOf(Looper.getMainLooper()).idle();
		room.exitToLobby();
		// The lobby the table starts on leaving is not opened again by the tour.
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs the UI messages and the frames (the render thread's job) until the state is reached or 40 s pass. */
	private static ApLogic run(ApActivity room, RoundState state) throws InterruptedException {
		long end = System.currentTimeMillis() + 40000;
		while (System.currentTimeMillis() < end && room.getTable().getState() != state) {
			step(room);
		}
		return room.getTable();
	}

	private static void step(ApActivity room) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		ApLogic table = room.getTable();
		if (table != null && !room.exiting && (table.getState() == RoundState.LOADING || table.isInitDone())) {
			table.exitState();
		}
		Thread.sleep(20);
	}

	/** The window, with the table drawn over it as the render thread draws its surface. */
	private static void save(Activity screen, ApLogic table, String name) throws Exception {
		View view = screen.getWindow().getDecorView();
		int w = view.getWidth() > 0 ? view.getWidth() : 800;
		int h = view.getHeight() > 0 ? view.getHeight() : 480;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		table.draw(canvas, new Paint());
		File dir = new File("target/screens");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private ApTour() {
	}
}
