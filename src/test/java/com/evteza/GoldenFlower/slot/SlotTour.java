package com.evteza.GoldenFlower.slot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.RuntimeEnvironment;

/** The start command's visit of the card slot: in from the lobby, a spin, the result collected, a saved screen, out. */
public final class SlotTour {

	public static void play(Activity lobby) throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// As LobbyActivity.enterSlotRoom goes in, without closing the lobby the tour goes on from.
		Intent intent = new Intent(lobby, SlotActivity.class);
		SlotActivity slot = Robolectric.buildActivity(SlotActivity.class, intent).setup().get();
		SlotManager m = run(slot, SlotState.STATE_ADD_GOLD);
		new StartClickListener(m).onAction();
		run(slot, SlotState.STATE_START_RUN);
		for (int i = 0; i < 200 && !m.isReady(); i++) {
			run(slot, null);
		}
		new EndButtonListener(m.getRunPanel()).onAction();
		for (int i = 0; i < 100 && m.state == SlotState.STATE_START_RUN; i++) {
			run(slot, null);
		}
		save(slot, m, "slot_result");
		new ExitConfirmListener(slot).onClick(null, 0);
		for (int i = 0; i < 100 && !slot.isGameOver(); i++) {
			run(slot, null);
		}
		slot.exitGame();
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs the UI messages and the frames until the state is reached (30 s at most); with no state, one pass. */
	private static SlotManager run(SlotActivity slot, SlotState state) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			SlotManager m = slot.slotController;
			if (m.loaded && m.spinStatus != null) {
				if (m.state == state) {
					return m;
				}
				for (int i = 0; i < 10; i++) {
					m.update();
				}
			}
			Thread.sleep(5);
		} while (state != null && System.currentTimeMillis() < end);
		return slot.slotController;
	}

	private static void save(Activity screen, SlotManager m, String name) throws Exception {
		View view = screen.getWindow().getDecorView();
		int w = view.getWidth() > 0 ? view.getWidth() : 800;
		int h = view.getHeight() > 0 ? view.getHeight() : 480;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		m.draw(canvas, new Paint());
		File dir = new File("target/screens");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private SlotTour() {
	}
}
