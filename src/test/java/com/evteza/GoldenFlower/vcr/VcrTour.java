package com.evteza.GoldenFlower.vcr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.evteza.GoldenFlower.game.GameTour;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.fenberix.live.sdk.FenberixLiveInterface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start command's visit of the live-video room: in from the lobby, saved once it has joined its live room, then with its help and with the player's profile open. */
public final class VcrTour {

	public static void play(Activity lobby) throws Exception {
		((LobbyActivity) lobby).enterVcrRoom();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		VCRActivity room = Robolectric.buildActivity(VCRActivity.class, intent).setup().get();
		start.Display.show(room);
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end && !(room.loaded
				&& room.getGame().getStage() != PlayState.LOADING && FenberixLiveInterface.getInstance().userId != null); Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		Thread.sleep(500);
		save(room, "vcr_room_joined");
		tap(room, 775, 30); // help, over the live room's column giving way
		save(room, "vcr_help");
		tap(room, 400, 240);
		tap(room, 490, 400); // the player's own profile
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !room.getGame().getInfoPanel().isVisible(); Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		save(room, "vcr_profile");
		tap(room, 722, 47); // its close
	}

	/** A finger on the screen at the table's design point. */
	private static void tap(VCRActivity room, float x, float y) throws Exception {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			room.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ScreenScaler.scaleX(x), ScreenScaler.scaleY(y), 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300); // the table's loop draws it
	}

	private static void save(VCRActivity room, String name) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		GameTour.save(room, name);
	}
}
