package com.evteza.GoldenFlower.treasure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.GameActivity;
import com.evteza.GoldenFlower.game.GameDesk;
import com.evteza.GoldenFlower.game.GameState;
import com.evteza.GoldenFlower.game.GameStateManager;
import com.evteza.GoldenFlower.game.RoundState;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.response.UserRecord;
import com.evteza.GoldenFlower.treasurebox.TreasureBoxView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import standin.GameTableServer;

/** The treasure box a won hand earns at the card table (GameActivity as the lobby opens it), against GameTableServer. */
@RunWith(RobolectricTestRunner.class)
public class TreasureBoxTest {
	private ActivityController<GameActivity> controller;
	private GameActivity activity;

	@BeforeClass
	public static void startServer() {
		System.setProperty("standin.game.delay", "20");
		// robots with high cards (seats 0 and 3), three aces for the player (seat 2)
		System.setProperty("standin.game.deck", "2,21,41,1,17,33,3,23,60");
		GameTableServer.startServer();
	}

	@AfterClass
	public static void freeTheDeal() {
		System.clearProperty("standin.game.deck");
	}

	/** Runs the UI messages and the desk's frames (the render thread's job) until the condition holds. */
	private void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (activity.getGameTable() != null) {
				activity.getGameTable().pauseAll();
			}
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	@Test
	public void aWonHandOpensTheBoxesAndTheDrawFillsThem() throws Exception {
		// the table's music plays from a clip Robolectric knows: one second of it
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		GameApplication app = GameApplication.getInstance();
		app.setUserId(6900);
		app.setSid("sid-6900");
		app.setCoins(1000000);
		app.markUserValidated();
		UserRecord room = new UserRecord();
		room.setChips(1);
		room.setSignature("127.0.0.1");
		room.setRanking(GameTableServer.PORT);
		ArrayList rooms = new ArrayList();
		rooms.add(room);
		app.setRoomListA(rooms);
		controller = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("dwRoomIndex", 1)).create().start().resume();
		activity = controller.get();
		try {
			waitFor("the seat", new Callable<Boolean>() {
				public Boolean call() {
					return activity.getGameTable().getState() == GameState.STATE_SITDOWN;
				}
			});
			final GameDesk desk = activity.getGameTable();
			// what the ready button does
			desk.getSeatRules().sendSitDown();
			desk.changeState(GameState.STATE_READY);
			waitFor("my turn", new Callable<Boolean>() {
				public Boolean call() {
					return desk.getState() == GameState.STATE_PLAY && desk.getPlayManager().getState() == RoundState.STATE_MY_OPERATE;
				}
			});
			// compare with the robot at the server's seat 3; the other robot then gives up
			desk.getSeatRules().sendPlayerAction((byte) 8, 3);
			final GameStateManager end = desk.getGameEndView();
			final TreasureBoxView boxes = end.getOptionView();
			waitFor("the win notice", new Callable<Boolean>() {
				public Boolean call() {
					return desk.getState() == GameState.STATE_GAMEEND && boxes.hasResult();
				}
			});
			// touches on the first box pass the coins and the payout, then open the boxes and pick that box
			final int x = (int) ScreenScaler.scaleX(120f);
			final int y = (int) ScreenScaler.scaleY(250f);
			waitFor("the boxes", new Callable<Boolean>() {
				public Boolean call() {
					if (end.currentState == 3 || end.currentState == 4) {
						desk.onTouch(x, y, true);
					}
					return end.currentState == 6;
				}
			});
			desk.onTouch(x, y, true);
			waitFor("the prizes", new Callable<Boolean>() {
				public Boolean call() {
					return boxes.getState() != 0;
				}
			});
			assertEquals(1, boxes.getState());
			waitFor("the reveal", new Callable<Boolean>() {
				public Boolean call() {
					return boxes.getState() == 4;
				}
			});
			desk.onTouch(x, y, true);
			assertEquals(GameState.STATE_SITDOWN, desk.getState());
		} finally {
			activity.finishGame(1);
			shadowOf(Looper.getMainLooper()).idle();
			if (activity.isGameReady()) {
				activity.exitToLobby();
			}
			controller.pause().stop().destroy();
			Thread.sleep(300);
		}
	}
}
