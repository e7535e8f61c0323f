package com.evteza.GoldenFlower.lobby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.c.a.SocketMessageManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.JsonServer;
import standin.LobbyJsonHandlers;
import standin.LoginServer;
import standin.WebServer;

/** Logs a player in through the game login and the stand-ins, and waits for what the lobby does. */
public final class LobbyTestSupport {
	private static boolean started;
	private static LobbyActivity shown;

	static synchronized void startServers() {
		if (!started) {
			started = true;
			new LoginServer().start();
			new JsonServer().start();
			LobbyJsonHandlers.register();
			WebServer.start();
		}
	}

	/** The lobby of a freshly logged-in player. */
	static LobbyActivity lobby(int userId) throws Exception {
		startServers();
		// The app keeps heads, ranks and profiles on the external storage.
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// The lobby's music is a raw resource; Robolectric's player needs to be told it can play it.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		// A player of an earlier test logs out first, as the lobby's logout does.
		if (SocketMessageManager.getInstance().isOpened()) {
			SocketMessageManager.getInstance().stop();
			for (int i = 0; i < 100 && SocketMessageManager.getInstance().getConnection().isConnected(); i++) {
				Thread.sleep(20);
			}
		}
		// LogoActivity starts the application's network before the login.
		GameApplication.getInstance().init();
		while (nextStartedNow() != null) {
			// screens an earlier step opened and nobody took
		}
		GameLoginTest.login(userId, "signed");
		Intent next = GameLoginTest.waitForScreen();
		LobbyActivity lobby = Robolectric.buildActivity(LobbyActivity.class, next).setup().get();
		// The lobby's JSON socket reconnects on its heartbeat thread.
		for (int i = 0; i < 750 && !SocketMessageManager.getInstance().isOpened(); i++) {
			idle(20);
		}
		idle(500);
		return lobby;
	}

	/** The lobby on its screen, its render loop running, at the main menu (the lobby opens the menu it last showed). */
	public static LobbyActivity shown(int userId) throws Exception {
		startServers();
		GameApplication.getInstance().setGameState(MenuState.MAIN_MENU_STATE);
		if (shown != null) {
			start.Display.hide(shown); // the earlier lobby's render loop ends, as when its screen goes
		}
		final LobbyActivity lobby = lobby(userId);
		start.Display.show(lobby);
		shown = lobby;
		until(new java.util.concurrent.Callable<Boolean>() {
			@Override
			public Boolean call() {
				return lobby.getMenuController() != null && lobby.getMenuController().ready;
			}
		});
		idle(300);
		return lobby;
	}

	/** A player's tap on the lobby's surface, just inside a menu button placed at (x, y) of the 800 x 480 design. */
	public static void tap(LobbyActivity lobby, int x, int y) throws Exception {
		android.view.View view = find(lobby.getWindow().getDecorView());
		float sx = com.evteza.GoldenFlower.game.ScreenScaler.scaleX(x) + 6, sy = com.evteza.GoldenFlower.game.ScreenScaler.scaleY(y) + 6;
		long t = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, sx, sy, 0));
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, sx, sy, 0));
		idle(400);
	}

	/** A player's tap at a point of the lobby's 800 x 480 screen, through the window and the views over the lobby. */
	public static void touch(LobbyActivity lobby, int x, int y) throws Exception {
		long t = android.os.SystemClock.uptimeMillis();
		lobby.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		lobby.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, x, y, 0));
		idle(400);
	}

	private static android.view.View find(android.view.View v) {
		if (v instanceof LobbyView) {
			return v;
		}
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static void idle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	/** The next activity started, within a few seconds, or null. */
	public static Intent nextStarted() throws InterruptedException {
		for (int i = 0; i < 150; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(20);
		}
		return null;
	}

	/** An activity started already, or null; does not wait. */
	static Intent nextStartedNow() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		idle(500);
		return screen;
	}

	/** Waits until the condition holds, running the main looper; false on timeout. */
	static boolean until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** Opens the screen the lobby (or another screen) has just started. */
	static Activity openNext() throws Exception {
		Intent next = nextStarted();
		if (next == null) {
			return null;
		}
		return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
	}

	/** The number of rows a list of the screen shows. */
	static int rows(Activity screen, int listId) {
		android.widget.ListView list = (android.widget.ListView) screen.findViewById(listId);
		return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	/** The last request of this type the JSON stand-in received, or null. */
	static org.json.JSONObject lastRequest(String type) {
		org.json.JSONObject last = null;
		for (org.json.JSONObject r : JsonServer.received) {
			if (type.equals(r.optString("type"))) {
				last = r;
			}
		}
		return last;
	}

	/** The latest dialog of this kind shown, or null. */
	static <T extends android.app.Dialog> T dialog(Class<T> kind) {
		T found = null;
		for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			found = kind.isInstance(d) ? kind.cast(d) : found;
		}
		return found;
	}

	static String latestDialogText() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	private LobbyTestSupport() {
	}
}
