package com.evteza.GoldenFlower.anpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.ListView;

import com.evteza.GoldenFlower.c.ZTracer;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.GoldenFlower.response.UserRecord;
import com.kldyj.dz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.ApServer;

/** The hidden-card duel's jobs, from ApActivity as the lobby opens it, against the loopback stand-in (ApServer). */
@RunWith(RobolectricTestRunner.class)
public class ApTableTest {
	private static final int ROOM_INDEX = 17;
	private static final AtomicInteger NEXT_USER = new AtomicInteger(6100);

	private ActivityController<ApActivity> controller;
	private ApActivity activity;
	private int userId;

	@BeforeClass
	public static void startServer() {
		System.setProperty("standin.ap.deal", "1");
		System.setProperty("standin.ap.bet", "3");
		System.setProperty("standin.ap.change", "3");
		ApServer.startServer();
	}

	@Before
	public void enter() {
		knowTheClips();
		userId = NEXT_USER.getAndIncrement();
		open("sid-" + userId);
	}

	@After
	public void close() throws InterruptedException {
		if (activity.getTable() != null && !activity.resourcesLoaded) {
			activity.exitRoom(1);
			shadowOf(Looper.getMainLooper()).idle();
			activity.exitToLobby();
		}
		controller.pause().stop().destroy();
		Thread.sleep(300);
	}

	/** The lobby's way in: the room record with the table's address, then the activity with "dwRoomIndex". */
	private void open(String sid) {
		GameApplication app = GameApplication.getInstance();
		app.setUserId(userId);
		app.setSid(sid);
		// the game login starts the event tracer before any room opens
		ZTracer.init(app, "1", "0", "test", "" + userId);
		UserRecord room = new UserRecord();
		room.setChips(ROOM_INDEX);
		room.setBet(7);
		room.setSignature("127.0.0.1");
		room.setRanking(ApServer.PORT);
		ArrayList rooms = new ArrayList();
		rooms.add(room);
		app.setRoomListA(rooms);
		Intent intent = new Intent().putExtra("dwRoomIndex", ROOM_INDEX);
		controller = Robolectric.buildActivity(ApActivity.class, intent).create().start().resume();
		activity = controller.get();
	}

	/** Runs the UI messages and the table's frames (the render thread's job) until the condition holds. */
	private void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 25000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			ApLogic table = activity.getTable();
			if (table != null && !activity.resourcesLoaded && (table.getState() == RoundState.LOADING || table.isInitDone())) {
				table.exitState();
			}
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	private ApLogic waitForTable() throws Exception {
		waitFor("the table", new Callable<Boolean>() {
			public Boolean call() {
				return activity.getTable().getState() == RoundState.SITDOWN;
			}
		});
		return activity.getTable();
	}

	private void waitForState(final RoundState state) throws Exception {
		waitFor("state " + state, new Callable<Boolean>() {
			public Boolean call() {
				return activity.getTable().getState() == state;
			}
		});
	}

	@Test
	public void entersTheRoomAndSitsDown() throws Exception {
		ApLogic table = waitForTable();
		assertEquals(userId, table.getPlayerManager().getTable().getUserId());
		assertTrue(table.getPlayerManager().getPlayer(0).isSeated());
		assertEquals(userId, table.getPlayerManager().getPlayer(0).getCardSum());
		assertEquals(2000000, GameApplication.getInstance().getGold());
		assertEquals(2000000, table.getChipBoard().getMaxBet());
		Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		table.draw(new Canvas(screen), new Paint());
	}

	@Test
	public void refusedLoginLeavesWithItsReason() throws Exception {
		close();
		userId = NEXT_USER.getAndIncrement();
		open("");
		// the refusal's exit is done once its UI message has run: the net thread sets the latch before the chips
		waitFor("the refusal", new Callable<Boolean>() {
			public Boolean call() {
				return activity.isReady();
			}
		});
		assertEquals(7, GameApplication.getInstance().getCurChips());
	}

	@Test
	public void readiesAndBetsThroughTheHand() throws Exception {
		final ApLogic table = waitForTable();
		new ReadyListener(table.getPlayerManager()).onClick();
		waitFor("the bets", new Callable<Boolean>() {
			public Boolean call() {
				return table.getState() == RoundState.ADD && table.getBetConfig().isVisible();
			}
		});
		assertTrue(table.getPlayerManager().getMyPlayer().isPlaying());
		final int before = GameApplication.getInstance().getGold();
		new BetPanelAmountListener(table.getBetConfig()).onZoneClick(0);
		waitFor("the bet's answer", new Callable<Boolean>() {
			public Boolean call() {
				return table.getSeatState().getBet() == 10000;
			}
		});
		waitForState(RoundState.OPEN);
		waitFor("the result's gold", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGold() != before;
			}
		});
		int change = GameApplication.getInstance().getGold() - before;
		assertEquals("won or lost a multiple of the 10000 stake: " + change, 0, change % 10000);
		assertTrue(table.getCardLayer().getSeat(0).getCardValues()[0] != 0);
	}

	@Test
	public void changesACard() throws Exception {
		final ApLogic table = waitForTable();
		new ReadyListener(table.getPlayerManager()).onClick();
		waitForState(RoundState.CHANGECARD);
		final byte before = table.getCardLayer().getSeat(0).getCardValues()[1];
		new BetPanelCloseListener(table.getBetConfig()).onPressed();
		table.getCardPanel().selectedSlot = 2;
		new ExchangeConfirmListener(table.getCardPanel()).onClick();
		waitFor("the new card", new Callable<Boolean>() {
			public Boolean call() {
				return table.getCardLayer().getSeat(0).getCardValues()[1] != before;
			}
		});
		assertEquals(1, table.getPlayerManager().getMyPlayer().getTick());
	}

	@Test
	public void sendsAGiftAndChangesTable() throws Exception {
		final ApLogic table = waitForTable();
		final int before = GameApplication.getInstance().getGold();
		int house = table.getPlayerManager().getResult(findHouse(table)).getUserId();
		table.getNetHandler().sendGift((byte) 0, userId, house, 1);
		waitFor("the gift", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGold() == before - PresentPanel.presentThresholds[0];
			}
		});
		assertTrue(table.getPlayerManager().getPlayer(0).giftAnimation.active);

		table.getNetHandler().sendSwitchTable();
		waitFor("the new table", new Callable<Boolean>() {
			public Boolean call() {
				return table.getPlayerManager().getMyResult() != null && table.getPlayerManager().getMyResult().getDeskId() == 2;
			}
		});
		assertTrue(table.getPlayerManager().getPlayer(0).isSeated());
		assertFalse(activity.resourcesLoaded);
	}

	@Test
	public void buysGoldWithGems() throws Exception {
		final ApLogic table = waitForTable();
		table.getNetHandler().sendBuyCoin(1);
		waitFor("the purchase", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGem() == 95;
			}
		});
		waitFor("the gold", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGold() == 2050000;
			}
		});
	}

	@Test
	public void sendsAPhraseFromTheChatDialog() throws Exception {
		ApLogic table = waitForTable();
		new ChatRectListener(table.getSpeakerPanel()).onPressed();
		shadowOf(Looper.getMainLooper()).idle();
		PlayChatDialog dialog = activity.getResultDialog();
		assertTrue(dialog.isShowing());
		ListView words = (ListView) dialog.findViewById(R.id.lv_play_chat_word);
		assertEquals(7, words.getAdapter().getCount());
		words.performItemClick(null, 2, 2);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void betsOnTheLotteryAndSoundsTheHorn() throws Exception {
		final ApLogic table = waitForTable();
		table.getNetHandler().sendLotteryBet();
		waitFor("the lottery cards", new Callable<Boolean>() {
			public Boolean call() {
				return table.getLotteryManager().getBetCount() == 1;
			}
		});
		assertEquals(2000000 - 20000, table.getLotteryManager().getBalance());
		table.getNetHandler().sendHorn();
		waitFor("the horn's price", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGold() == 2000000 - 20000 - 10000;
			}
		});
	}

	@Test
	public void leavesThroughTheBackMenu() throws Exception {
		ApLogic table = waitForTable();
		new BackRectListener(table.getSpeakerPanel()).onPressed();
		new MenuBackListener(table.getBackMenu()).onClick();
		assertTrue(activity.resourcesLoaded);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isReady());
		activity.exitToLobby();
		assertEquals(1, GameApplication.getInstance().getCurChips());
		assertEquals(LobbyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** The table's music plays from a clip Robolectric knows: one second of it. */
	static void knowTheClips() {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
	}

	private static int findHouse(ApLogic table) {
		for (int i = 1; i < 4; i++) {
			if (table.getPlayerManager().getPlayer(i).isSeated()) {
				return i;
			}
		}
		throw new AssertionError("no house player");
	}
}
