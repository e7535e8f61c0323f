package com.evteza.GoldenFlower.wrSlot;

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
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.RuntimeEnvironment;

/** The start command's visit of the fruit machine: in from the lobby, one bet, the light run to its end, a saved screen, out. */
public final class WrSlotTour {

	public static void play(Activity lobby) throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// As LobbyActivity.enterWrSlotRoom goes in, without closing the lobby the tour goes on from.
		Intent intent = null;
		List rooms = GameApplication.getInstance().getRoomListA();
		for (Object r : rooms) {
			if (((UserRecord) r).getBet() == 5) {
				intent = new Intent(lobby, WrSlotActivity.class).putExtra("dwRoomIndex", ((UserRecord) r).getChips());
			}
		}
		WrSlotActivity slot = Robolectric.buildActivity(WrSlotActivity.class, intent).setup().get();
		WrSlotLogic logic = run(slot, WrSlotState2.STATE_ADD_GOLD);
		logic.getBetPanel().placeBet(0);
		run(slot, WrSlotState2.STATE_END);
		save(slot, logic, "wrslot_result");
		new ActivityRetryDialogListener(slot).onClick(null, 0);
		for (int i = 0; i < 100 && !slot.isFinished(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		slot.goToLobby();
		// The lobby the machine starts on leaving is not opened again by the tour.
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs the UI messages and the frames (the render thread's job) until the state is reached or 30 s pass. */
	private static WrSlotLogic run(WrSlotActivity slot, WrSlotState2 state) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			WrSlotLogic logic = slot.getTableManager();
			if (logic.initialized && logic.getNetClient() != null) {
				if (logic.getState() == state) {
					return logic;
				}
				for (int i = 0; i < 10; i++) {
					logic.leaveState();
				}
			}
			Thread.sleep(5);
		}
		return slot.getTableManager();
	}

	/** The window, with the machine drawn over it as the render thread draws its surface. */
	private static void save(Activity screen, WrSlotLogic logic, String name) throws Exception {
		View view = screen.getWindow().getDecorView();
		int w = view.getWidth() > 0 ? view.getWidth() : 800;
		int h = view.getHeight() > 0 ? view.getHeight() : 480;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		logic.draw(canvas, new Paint());
		File dir = new File("target/screens");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private WrSlotTour() {
	}
}
