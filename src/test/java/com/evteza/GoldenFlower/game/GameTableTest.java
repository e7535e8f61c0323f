package com.evteza.GoldenFlower.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.os.Looper;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.message.GameNetHandler;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.GoldenFlower.response.RoomSettings;
import com.evteza.GoldenFlower.response.UserRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.GameTableServer;

/** The card table's jobs, from GameActivity as the lobby opens it, against the loopback stand-in (GameTableServer). */
@RunWith(RobolectricTestRunner.class)
public class GameTableTest {
	private static final int ROOM_INDEX = 1;
	private static final AtomicInteger NEXT_USER = new AtomicInteger(6100);

	private ActivityController<GameActivity> controller;
	private GameActivity activity;
	private int userId;

	@BeforeClass
	public static void startServer() {
		System.setProperty("standin.game.delay", "20");
		GameTableServer.startServer();
	}

	@Before
	public void setUp() {
		userId = NEXT_USER.getAndIncrement();
		// the table's music plays from a clip Robolectric knows: one second of it
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@After
	public void close() throws InterruptedException {
		if (controller != null) {
			if (!activity.isDestroyed) {
				activity.finishGame(1);
			}
			shadowOf(Looper.getMainLooper()).idle();
			if (activity.isGameReady()) {
				activity.exitToLobby();
			}
			controller.pause().stop().destroy();
		}
		// let this table's socket close pass before the next table opens.
		Thread.sleep(300);
	}

	/** The lobby's way in: the room record with the table's address, then the activity with "dwRoomIndex". */
	private void open(String sid) {
		open(sid, ROOM_INDEX);
	}

	private void open(String sid, int roomIndex) {
		GameApplication app = GameApplication.getInstance();
		app.setUserId(userId);
		app.setSid(sid);
		app.setCoins(1000000);
		app.markUserValidated();
		UserRecord room = new UserRecord();
		room.setChips(roomIndex);
		room.setSignature("127.0.0.1");
		room.setRanking(GameTableServer.PORT);
		ArrayList rooms = new ArrayList();
		rooms.add(room);
		app.setRoomListA(rooms);
		Intent intent = new Intent().putExtra("dwRoomIndex", roomIndex);
		controller = Robolectric.buildActivity(GameActivity.class, intent).create().start().resume();
		activity = controller.get();
	}

	/** Runs the UI messages and the desk's frames (the render thread's job) until the condition holds. */
	private void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			GameDesk desk = activity.getGameTable();
			if (desk != null) {
				if (activity.isGameReady()) {
					activity.exitToLobby();
				} else {
					desk.pauseAll();
				}
			}
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	private GameDesk seated(String sid) throws Exception {
		return seated(sid, ROOM_INDEX);
	}

	private GameDesk seated(String sid, int roomIndex) throws Exception {
		open(sid, roomIndex);
		waitFor("the seat", new Callable<Boolean>() {
			public Boolean call() {
				return activity.getGameTable().getState() == GameState.STATE_SITDOWN;
			}
		});
		return activity.getGameTable();
	}

	private void waitForMyTurn(final GameDesk desk) throws Exception {
		waitFor("my turn", new Callable<Boolean>() {
			public Boolean call() {
				return desk.getState() == GameState.STATE_PLAY && desk.getPlayManager().getState() == RoundState.STATE_MY_OPERATE;
			}
		});
	}

	@Test
	public void joinsTheRoomAndSits() throws Exception {
		GameDesk desk = seated("sid-" + userId);
		assertEquals(userId, GameNetHandler.getLoginInfo().getPlayerId());
		assertEquals("玩家" + userId, desk.getSeatManager().getSeat(0).getNickname());
		assertTrue(desk.getSeatManager().getSeat(1).isSeated());
		// The server seats the player at 2: seats are turned so that the player's own comes first.
		assertEquals(2, GameNetHandler.getMySeat());
		assertEquals(0, GameNetHandler.toRelativeSeat(2));
		assertEquals(3, GameNetHandler.toRelativeSeat(0));
		assertEquals(0, GameNetHandler.toAbsoluteSeat(3));
		assertEquals("机器人甲", desk.getSeatManager().getSeat(3).getNickname());
	}

	@Test
	public void aRefusedLoginLeavesWithItsCode() throws Exception {
		open("");
		waitFor("the refusal", new Callable<Boolean>() {
			public Boolean call() {
				return activity.isDestroyed;
			}
		});
		assertEquals(7, GameApplication.getInstance().getExitCode());
	}

	@Test
	public void readyStartsTheHand() throws Exception {
		final GameDesk desk = seated("sid-" + userId);
		new ReadyClickListener(desk).onClick();
		waitFor("the deal", new Callable<Boolean>() {
			public Boolean call() {
				return desk.getState() == GameState.STATE_PLAY;
			}
		});
		assertTrue(desk.getSeatManager().getSeat(0).isInGame());
		assertTrue(desk.getScoreBoard().getCountdown() >= 300);
	}

	@Test
	public void playsAHandToItsResult() throws Exception {
		final GameDesk desk = seated("sid-" + userId);
		new ReadyClickListener(desk).onClick();
		waitForMyTurn(desk);
		desk.getSeatRules().sendPlayerAction((byte) 4, 0);
		waitFor("my cards", new Callable<Boolean>() {
			public Boolean call() {
				return desk.getSeatManager().getSeat(0).isCardsOpen();
			}
		});
		assertTrue(desk.getSeatManager().getSeat(0).getCards()[0] != 0);
		waitForMyTurn(desk);
		new FoldButtonAction(desk.getPlayManager()).onClick();
		waitFor("the result", new Callable<Boolean>() {
			public Boolean call() {
				return desk.getState() == GameState.STATE_GAMEEND;
			}
		});
		assertTrue(desk.getSeatManager().getSeat(0).chips < 100000);
	}

	@Test
	public void anItemTakesAGem() throws Exception {
		final GameDesk desk = seated("sid-" + userId);
		desk.getSeatRules().sendUseItem((short) 2, (byte) -1);
		waitFor("the item", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGemCount() == 19;
			}
		});
	}

	@Test
	public void chatShowsOverTheSeat() throws Exception {
		final GameDesk desk = seated("sid-" + userId);
		desk.getSeatRules().sendChat("你好");
		waitFor("the bubble", new Callable<Boolean>() {
			public Boolean call() {
				return desk.getSeatManager().getSeat(0).isEmotionShown();
			}
		});
	}

	@Test
	public void aGiftFliesToItsSeat() throws Exception {
		final GameDesk desk = seated("sid-" + userId);
		// The robot at the server's seat 3 sits at relative seat 1.
		desk.getSeatRules().sendGift((byte) 0, userId, GameNetHandler.getSeat(1).getPlayerId(), 2);
		waitFor("the gift", new Callable<Boolean>() {
			public Boolean call() {
				return desk.getSeatManager().getSeat(0).animator.active;
			}
		});
	}

	@Test
	public void changingTableSeatsNewPlayers() throws Exception {
		final GameDesk desk = seated("sid-" + userId);
		desk.getSeatRules().sendDeskQuery();
		waitFor("the new table", new Callable<Boolean>() {
			public Boolean call() {
				return "机器人丙".equals(desk.getSeatManager().getSeat(3).getNickname());
			}
		});
	}

	@Test
	public void buyingChipsSettles() throws Exception {
		final GameDesk desk = seated("sid-" + userId);
		GameApplication.getInstance().setFee(5);
		new ChargeOption1ClickListener(new ChargeDialog(activity)).onClick(null);
		waitFor("the purchase", new Callable<Boolean>() {
			public Boolean call() {
				return desk.getSeatRules().settleResult != null;
			}
		});
		assertEquals(100000, desk.getSeatRules().settleResult.getScore());
	}

	@Test
	public void aLotteryBetDealsTheLotteryCards() throws Exception {
		final GameDesk desk = seated("sid-" + userId);
		final LotteryGame lottery = desk.getRulePanel();
		waitFor("the lottery's betting phase", new Callable<Boolean>() {
			public Boolean call() {
				return lottery.getMode() == 2;
			}
		});
		new AddBetListener(lottery).onClick();
		waitFor("the confirmed bet", new Callable<Boolean>() {
			public Boolean call() {
				return lottery.getBetCount() == 1;
			}
		});
	}

	@Test
	public void aMatchSignUpEntersMatchMode() throws Exception {
		// Indexes 17 to 19 are the match (high) rooms; their settings come from room list B.
		RoomSettings settings = new RoomSettings();
		settings.setRoomType(1);
		settings.setMinChips(5000);
		ArrayList list = new ArrayList();
		list.add(settings);
		GameApplication.getInstance().setRoomListB(list);
		final GameDesk desk = seated("sid-" + userId, 17);
		activity.isMatchMode = false;
		desk.getSeatRules().sendTableRequest();
		waitFor("the sign-up", new Callable<Boolean>() {
			public Boolean call() {
				return activity.isMatchMode;
			}
		});
	}

	@Test
	public void leavingReturnsToTheLobby() throws Exception {
		seated("sid-" + userId);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the leave", new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		assertEquals(1, GameApplication.getInstance().getExitCode());
		assertEquals(LobbyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
