package com.evteza.GoldenFlower.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.kldyj.dz.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start command's visit of the card table: in from the lobby (the common room), two hands played by the
 * player's taps, the table with its seats and a dealt hand saved, then back, confirm, and the lobby again; and of
 * the king room, saved once the player has looked.
 * Its helpers (taps on GameView at design coordinates, waiting) serve GameTableTest too.
 */
public final class GameTour {
	static final int READY_X = 340, READY_Y = 250, FOLLOW = 30, LOOK = 330, FOLD = 630, BAR = 426;
	/** A point on the result screens that passes them (and opens the first treasure box). */
	static final int PASS_X = 130, PASS_Y = 260;

	public static void play(Activity lobby) throws Exception {
		GameActivity table = enter(lobby, 1);
		for (int hand = 1; hand <= 2; hand++) {
			look(table);
			if (hand == 2) {
				idle(500);
				save(table, "game_table");
			}
			playToTheSeat(table);
		}
		leave(table);
	}

	/** The king room (3): a hand to the player's look, saved with its show cards, peek and double, then left. */
	public static void playKingRoom(Activity lobby) throws Exception {
		GameActivity table = enter(lobby, 3);
		look(table);
		idle(500);
		save(table, "game_king_room");
		leave(table);
	}

	private static GameActivity enter(Activity lobby, int room) throws Exception {
		((LobbyActivity) lobby).enterRoomById(room);
		Intent intent = null;
		for (int i = 0; i < 100 && intent == null; i++) {
			idle(50);
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		GameActivity table = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		start.Display.show(table);
		waitFor("the seat", () -> table.getGameTable() != null && table.getGameTable().getState() == GameState.STATE_SITDOWN);
		return table;
	}

	/** Ready, then look at the cards at the player's turn. */
	private static void look(GameActivity table) throws Exception {
		GameDesk desk = table.getGameTable();
		tap(table, READY_X, READY_Y);
		waitFor("my turn", () -> myTurn(desk));
		tap(table, LOOK + 40, BAR + 20);
		waitFor("my cards", () -> desk.getSeatManager().getSeat(0).isCardsOpen() && myTurn(desk));
	}

	private static void leave(GameActivity table) throws Exception {
		table.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the lobby", table::isFinishing);
		start.Display.hide(table);
	}

	/** Follows at each turn until the hand's result, then passes the result screens back to the seat. */
	static void playToTheSeat(GameActivity table) throws Exception {
		GameDesk desk = table.getGameTable();
		followToTheResult(table);
		waitFor("the seat again", () -> {
			int shown = desk.getGameEndView().currentState;
			if (shown == 3 || shown == 4 || shown == 6) {
				tap(table, PASS_X, PASS_Y);
			}
			return desk.getState() == GameState.STATE_SITDOWN;
		});
	}

	static void followToTheResult(GameActivity table) throws Exception {
		GameDesk desk = table.getGameTable();
		waitFor("the result", () -> {
			if (myTurn(desk)) {
				tap(table, FOLLOW + 40, BAR + 20);
			}
			return desk.getState() == GameState.STATE_GAMEEND;
		});
	}

	static boolean myTurn(GameDesk desk) {
		return desk.getState() == GameState.STATE_PLAY && desk.getPlayManager().getState() == RoundState.STATE_MY_OPERATE;
	}

	/** A player's tap on the table at a point of the 800x480 design. */
	public static void tap(GameActivity table, int x, int y) throws Exception {
		View view = table.findViewById(R.id.game_view);
		float sx = ScreenScaler.scaleX((float) x), sy = ScreenScaler.scaleY((float) y);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sx, sy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, sx, sy, 0));
		idle(50);
	}

	/** Runs the UI messages (the render loop draws and steps the table on its own thread) until the condition holds. */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			idle(20);
		}
	}

	static void idle(long millis) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Saves what the screen shows as target/screens/NAME.png (the start command's tours). */
	public static void save(Activity screen, String name) throws Exception {
		View view = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private GameTour() {
	}
}
