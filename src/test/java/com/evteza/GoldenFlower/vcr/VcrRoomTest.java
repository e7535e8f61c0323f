package com.evteza.GoldenFlower.vcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.GoldenFlower.response.UserRecord;
import com.fenberix.live.sdk.FenberixLive;
import com.fenberix.live.sdk.FenberixLiveInterface;
import com.fenberix.live.sdk.interfaces.loader.ShadowDexClassLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.LiveHttpServer;
import standin.VcrServer;

/** The live-video room's jobs, from VCRActivity as the lobby opens it, against the stand-ins (VcrServer, the live SDK's). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDexClassLoader.class)
public class VcrRoomTest {
	private static final int ROOM_INDEX = 21;
	private static final AtomicInteger NEXT_USER = new AtomicInteger(7100);

	private ActivityController<VCRActivity> controller;
	private VCRActivity activity;
	private FenberixLive live;
	private int userId;

	@BeforeClass
	public static void startServers() throws Exception {
		System.setProperty("standin.vcr.port", "28014");
		System.setProperty("standin.vcr.bet", "6");
		System.setProperty("standin.vcr.open", "7");
		VcrServer.startServer();
		try {
			LiveHttpServer.start();
		} catch (java.net.BindException e) {
			// a stand-in of another run on this machine answers
		}
	}

	/** The lobby's way in: the live SDK started, the room record with the table's address, then "dwRoomIndex". */
	@Before
	public void enter() throws Exception {
		com.fenberix.live.sdk.LiveSdkTest.freshEventBus();
		userId = NEXT_USER.getAndIncrement();
		GameApplication app = GameApplication.getInstance();
		app.setUserId(userId);
		app.setSid("sid-" + userId);
		app.setNickname("玩家" + userId);
		app.setRoomId(0);
		UserRecord room = new UserRecord();
		room.setChips(ROOM_INDEX);
		room.setBet(6);
		room.setSignature("127.0.0.1");
		room.setRanking(VcrServer.PORT);
		ArrayList rooms = new ArrayList();
		rooms.add(room);
		app.setRoomListA(rooms);
		Activity lobby = Robolectric.buildActivity(Activity.class).setup().get();
		live = FenberixLive.getInstance(lobby, "app-key", 800, 480, new FenberixLiveListener(null), true, false);
		waitFor("the live SDK", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return liveLogicLoaded();
			}
		});
		Intent intent = new Intent().putExtra("dwRoomIndex", ROOM_INDEX).putExtra("roomId", 0L);
		controller = Robolectric.buildActivity(VCRActivity.class, intent).create().start().resume();
		activity = controller.get();
	}

	@After
	public void close() throws Exception {
		if (!activity.exiting) {
			activity.quit(1);
		}
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().stop().destroy();
		live.onDestroy();
		Thread.sleep(200);
	}

	static boolean liveLogicLoaded() throws Exception {
		java.lang.reflect.Field f = FenberixLiveInterface.class.getDeclaredField("liveLogic");
		f.setAccessible(true);
		return FenberixLiveInterface.getInstance() != null && f.get(FenberixLiveInterface.getInstance()) != null;
	}

	/** Runs the UI messages and the table's frames (the draw thread's job) until the condition holds. */
	private void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			VcrLogic logic = activity == null ? null : activity.getGame();
			if (logic != null && logic.isInitialized() && logic.getStage() != PlayState.LOADING) {
				logic.update();
			}
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** Logged in (4012), the live room named (4015) and joined, and the first round state in. */
	private VcrLogic waitForRoom() throws Exception {
		waitFor("the room and its live room", new Callable<Boolean>() {
			public Boolean call() {
				VcrLogic logic = activity.getGame();
				return logic.isInitialized() && logic.getStage() != PlayState.LOADING && activity.loaded
						&& FenberixLiveInterface.getInstance().userId != null;
			}
		});
		return activity.getGame();
	}

	private void waitForStage(final PlayState stage) throws Exception {
		waitFor("stage " + stage, new Callable<Boolean>() {
			public Boolean call() {
				return activity.getGame().getStage() == stage;
			}
		});
	}

	/** Whether the result panel draws (its isShowing always answers false). */
	static boolean showing(ResultPanel panel) throws Exception {
		java.lang.reflect.Field f = ResultPanel.class.getDeclaredField("showing");
		f.setAccessible(true);
		return f.getBoolean(panel);
	}

	@Test
	public void entersTheRoomAndItsLiveRoom() throws Exception {
		VcrLogic logic = waitForRoom();
		assertEquals(8001, GameApplication.getInstance().getVcrRoomId());
		assertEquals(Long.valueOf(8001), FenberixLiveInterface.getInstance().userId);
		assertEquals(2000000, logic.getBetState().getUserGold());
		assertTrue(logic.getBetState().getCount() > 0);
	}

	@Test
	public void aBetGoesInAndTheRoundIsSettled() throws Exception {
		final VcrLogic logic = waitForRoom();
		waitFor("bets open", new Callable<Boolean>() {
			public Boolean call() {
				return logic.getStage() == PlayState.ADD && logic.getBetTimer().getRemaining() > 2;
			}
		});
		new BetAreaTapListener(logic.getBetArea().getArea(1)).onPressed();
		// 4601 is handled on the network thread: its last step (the application's gold) marks it done.
		waitFor("the bet's answer (4601)", new Callable<Boolean>() {
			public Boolean call() {
				return logic.getBetState().getTotalBet() == 10000 && GameApplication.getInstance().getGold() == 2000000 - 10000;
			}
		});
		assertEquals(2000000 - 10000, logic.getBetState().getUserGold());
		waitForStage(PlayState.OPEN);
		final boolean[] shown = new boolean[1];
		waitFor("the result (4201) and the gold (4703)", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				shown[0] |= showing(logic.getResultView());
				int gold = GameApplication.getInstance().getGold();
				return shown[0] && (gold == 1990000 || gold == 2010000);
			}
		});
	}

	@Test
	public void buysCoinsAddsAFriendAndPaysTheTrumpet() throws Exception {
		final VcrLogic logic = waitForRoom();
		GameApplication.getInstance().setGem(100);
		logic.getPayment().purchase(2);
		// 4751 sets the gems on the network thread before it posts the notice (message 5): wait for the notice.
		waitFor("the purchase (4751) and its notice", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGems() == 0 && activity.noticeDialog != null;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		android.app.AlertDialog notice = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("恭喜您购买成功！获得了1000000金币，剩余宝石0枚",
				shadowOf(notice).getMessage().toString());
		logic.getFriendActions().addFriend(7999);
		waitFor("the friend's answer (4761)", new Callable<Boolean>() {
			public Boolean call() {
				return "添加成功！".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// A trumpet message sent from the speaker panel is paid at the table (4770 → 4703).
		logic.getSpeakerNotifier().onSpeakerSent();
		waitFor("the trumpet's price", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGold() == 2000000 + 1000000 - 10000;
			}
		});
	}

	@Test
	public void leavesTheRoomAndTheLiveRoom() throws Exception {
		waitForRoom();
		activity.quit(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertEquals(null, FenberixLiveInterface.getInstance().userId);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LobbyActivity.class.getName(), next.getComponent().getClassName());
	}
}
