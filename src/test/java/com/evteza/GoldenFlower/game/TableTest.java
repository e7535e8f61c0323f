package com.evteza.GoldenFlower.game;

import android.app.AlertDialog;
import android.content.Intent;

import com.evteza.GoldenFlower.c.ZTracer;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.response.UserRecord;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.Accounts;
import standin.GameTableServer;

/**
 * What the card table's tests share: a logged-in player in a room the lobby would open, GameActivity with its render
 * loop running (start.Display), and the player's taps on GameView at design coordinates (GameTour).
 */
abstract class TableTest {
	static final AtomicInteger NEXT_USER = new AtomicInteger(8100);
	// The action bar's buttons (GamePanel) and the item buttons above it.
	static final int LOOK = GameTour.LOOK, COMPARE = 480, FOLD = GameTour.FOLD, BAR = GameTour.BAR;
	/** Three aces for the robot at seat 0: the player loses the hand at the showdown. */
	static final String LOSING_DEAL = "1,17,33,2,21,41,3,23,60";
	static final int CHANGE_CARD = 507, DOUBLE = 571, NO_COMPARE = 634, ITEMS = 337;

	ActivityController<GameActivity> controller;
	GameActivity activity;
	GameDesk desk;
	Accounts.Player me;

	@After
	public void leave() throws Exception {
		System.clearProperty("standin.game.deck");
		if (controller != null) {
			activity.finishGame(1);
			GameTour.idle(300);
			start.Display.hide(activity);
			controller.pause().stop().destroy();
			Thread.sleep(300);
		}
	}

	/** The lobby's way in: a logged-in player, the room record with the table's address, then "dwRoomIndex". */
	boolean refused;

	GameDesk seated(int port, int roomIndex, int kind) throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		cn.solvario.sdk.SolvarioTour.wifi(RuntimeEnvironment.getApplication());
		int userId = NEXT_USER.getAndIncrement();
		me = Accounts.player(userId, "p" + userId);
		GameApplication app = GameApplication.getInstance();
		app.setUserId(userId);
		app.setSid(refused ? "" : Accounts.openSession(me));
		app.setCoins(me.gold);
		app.setFee(me.gems);
		app.markUserValidated();
		// the game login starts the app's event tracer before the lobby
		ZTracer.init(app, "1", "0", "device", String.valueOf(userId));
		UserRecord room = new UserRecord();
		room.setChips(roomIndex);
		room.setBet(kind);
		room.setState(roomIndex >= 17 ? 1 : 0);
		room.setSignature("127.0.0.1");
		room.setRanking(port);
		ArrayList rooms = new ArrayList();
		rooms.add(room);
		app.setRoomListA(rooms);
		controller = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("dwRoomIndex", roomIndex)).setup();
		activity = controller.get();
		start.Display.show(activity);
		if (app.getSid().length() == 0) {
			return null;
		}
		// a contest room readies the player where the others seat them
		GameState seat = activity.isNormalRoom() ? GameState.STATE_READY : GameState.STATE_SITDOWN;
		waitFor("the seat", () -> activity.getGameTable() != null && activity.getGameTable().getState() == seat);
		desk = activity.getGameTable();
		return desk;
	}

	/** The common room at the table server's port. */
	int port = GameTableServer.PORT;

	GameDesk seated() throws Exception {
		return seated(port, 1, 1);
	}

	void tap(int x, int y) throws Exception {
		GameTour.tap(activity, x, y);
	}

	static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		GameTour.waitFor(what, condition);
	}

	boolean myTurn() {
		return GameTour.myTurn(desk);
	}

	/** Taps ready and waits for the player's first turn. */
	void readyAndMyTurn() throws Exception {
		tap(GameTour.READY_X, GameTour.READY_Y);
		waitFor("my turn", this::myTurn);
	}

	static AlertDialog latestAlert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
