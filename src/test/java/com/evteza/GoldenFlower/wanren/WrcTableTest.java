package com.evteza.GoldenFlower.wanren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.GoldenFlower.response.UserRecord;
import com.evteza.GoldenFlower.wrc.net.VoiceIdResponse;
import com.evteza.net2.EventType;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Accounts;
import standin.WrcServer;

/** The many-player table's jobs, from WrcActivity as the lobby opens it, against the loopback stand-in (WrcServer). */
@RunWith(RobolectricTestRunner.class)
public class WrcTableTest {
	private static final int ROOM_INDEX = 7;
	private static final AtomicInteger NEXT_USER = new AtomicInteger(5100);

	private ActivityController<WrcActivity> controller;
	private WrcActivity activity;
	private int userId;

	@BeforeClass
	public static void startServer() {
		System.setProperty("standin.wrc.bet", "8");
		System.setProperty("standin.wrc.open", "6");
		WrcServer.startServer();
	}

	@Before
	public void enter() throws Exception {
		userId = NEXT_USER.getAndIncrement();
		// As the login stand-in does at the game login: the player and the session the table checks.
		open(Accounts.openSession(Accounts.player(userId, "wrc" + userId)));
	}

	@After
	public void close() throws InterruptedException {
		if (activity != null && !activity.isExited) {
			activity.finishWrc(1);
		}
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		// net2 tells every listener of a closed socket; let this one's close pass before the next table opens.
		Thread.sleep(400);
	}

	/** The lobby's way in: the room record with the table's address, then the activity with "dwRoomIndex". */
	private void open(String sid) {
		GameApplication app = GameApplication.getInstance();
		app.setUserId(userId);
		app.setSid(sid);
		UserRecord room = new UserRecord();
		room.setChips(ROOM_INDEX);
		room.setSignature("127.0.0.1");
		room.setRanking(WrcServer.PORT);
		ArrayList rooms = new ArrayList();
		rooms.add(room);
		app.setRoomListA(rooms);
		Intent intent = new Intent().putExtra("dwRoomIndex", ROOM_INDEX);
		controller = Robolectric.buildActivity(WrcActivity.class, intent).create().start().resume();
		activity = controller.get();
	}

	/** Runs the UI messages and the table's frames (the render thread's job) until the condition holds. */
	private void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			WrcController table = activity.getGameTable();
			// Several frames a pass, so the deal and the card animations keep up with the stand-in's short phases.
			for (int frame = 0; frame < 5 && table != null && table.isLogicReady() && table.getState() != WrcState.STATE_LOADING; frame++) {
				table.updateState();
			}
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	private void waitForTable() throws Exception {
		waitFor("the table", new Callable<Boolean>() {
			public Boolean call() {
				WrcController t = activity.getGameTable();
				return t.isLogicReady() && t.getServerLink() != null && t.getState() != WrcState.STATE_LOADING;
			}
		});
	}

	private void waitForBetting() throws Exception {
		waitForTable();
		// A betting phase with seconds left, not its end (nor the open phase that the network thread is switching to): the stand-in refuses late bets.
		waitFor("the betting phase", new Callable<Boolean>() {
			public Boolean call() {
				WrcController t = activity.getGameTable();
				return t.getState() == WrcState.STATE_ADD && t.getBetLayer().getSelected() >= 0 && !t.getStatusBar().isInPlay() && t.getStateClock().getRemaining() >= 3;
			}
		});
	}

	@Test
	public void entersTheRoomAndTakesTheLogin() throws Exception {
		waitForTable();
		WrcController table = activity.getGameTable();
		assertEquals(1, table.getServerLink().getPlayerId());
		assertEquals(200000, GameApplication.getInstance().getGold());
		assertNotNull(table.getServerLink().getSessionKey());
	}

	@Test
	public void refusedLoginLeavesWithItsReason() throws Exception {
		close();
		userId = NEXT_USER.getAndIncrement();
		open("no-such-session");
		waitFor("the refusal", new Callable<Boolean>() {
			public Boolean call() {
				return activity.isExited;
			}
		});
		assertEquals(8, GameApplication.getInstance().getExitCode());
	}

	@Test
	public void loginErrorCodesPickTheExitReason() throws Exception {
		waitForTable();
		VoiceIdResponse refusal = new VoiceIdResponse();
		refusal.setId(3013);
		refusal.onData(new byte[] { 100, 0, 0, 0 });
		activity.getGameTable().getServerLink().onSocketEvent(EventType.SOCK_DATA, refusal);
		assertTrue(activity.isExited);
		assertEquals(7, GameApplication.getInstance().getExitCode());
	}

	@Test
	public void betsOnAZoneAndTheRoundSettles() throws Exception {
		waitForBetting();
		final WrcController table = activity.getGameTable();
		final int before = GameApplication.getInstance().getGold();
		new BetAreaClickListener(table.getTimerLayer().getArea(2)).onPressed();
		waitFor("the bet", new Callable<Boolean>() {
			public Boolean call() {
				return table.getTimerLayer().getArea(2).getDisplayCount() == 1;
			}
		});
		assertEquals(1, table.getTimerLayer().getArea(2).getAmount());
		waitFor("the settlement", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGold() != before;
			}
		});
		int change = GameApplication.getInstance().getGold() - before;
		assertTrue("won or lost a multiple of the 10000 stake: " + change, change != 0 && change % 10000 == 0);
		// The seat shows the gold less this round's win until the cards are open and the result is settled.
		waitFor("the cards to open and settle", new Callable<Boolean>() {
			public Boolean call() {
				return table.getState() == WrcState.STATE_END;
			}
		});
		assertEquals(GameApplication.getInstance().getGold(), table.getStatusBar().getSeat(0).getScore());
	}

	@Test
	public void noChipWhenTheBankerCannotCoverIt() throws Exception {
		waitForBetting();
		WrcController table = activity.getGameTable();
		// The stake is capped by what the banker can pay out: a banker with nothing left hides the chips.
		table.getStatusBar().getSeat(1).setScore(0);
		table.getBetLayer().update();
		assertEquals(-1, table.getBetLayer().getSelected());
		table.getStatusBar().getSeat(1).setScore(100000000);
		table.getBetLayer().update();
		assertEquals(0, table.getBetLayer().getSelected());
	}

	@Test
	public void appliesForBankerAndQuits() throws Exception {
		waitForTable();
		final WrcController table = activity.getGameTable();
		new ApplyBankerListener(table.getSeatOverlay()).clearDiscount();
		waitFor("the queue place", new Callable<Boolean>() {
			public Boolean call() {
				return table.getPlayerStatus().getState() == 3;
			}
		});
		assertTrue(table.getRoomMembers().contains(userId));
		new ApplyQuitListener(table.getSeatOverlay()).clearDiscount();
		waitFor("the quit", new Callable<Boolean>() {
			public Boolean call() {
				return table.getPlayerStatus().getState() == 0;
			}
		});
	}

	@Test
	public void listsPlayersAndRooms() throws Exception {
		waitForTable();
		final WrcController table = activity.getGameTable();
		table.getClient().requestPlayerList();
		waitFor("the player list", new Callable<Boolean>() {
			public Boolean call() {
				return table.getRoomData().isPlayerListLoaded();
			}
		});
		table.getClient().requestRoomList();
		waitFor("the rooms", new Callable<Boolean>() {
			public Boolean call() {
				return table.getRoomData().getRooms().size() == 3;
			}
		});
		assertEquals("万人场二", ((RoomStats) table.getRoomData().getRooms().get(1)).getTitle());
	}

	@Test
	public void chatReachesTheRoom() throws Exception {
		waitForTable();
		final WrcController table = activity.getGameTable();
		table.getRoomClient().sendChat("hello table");
		waitFor("the chat line", new Callable<Boolean>() {
			public Boolean call() {
				return table.getRoomData().getChatMessages().size() == 1;
			}
		});
	}

	@Test
	public void buysCoinsWithGems() throws Exception {
		waitForTable();
		final int before = GameApplication.getInstance().getGold();
		activity.getGameTable().getRoomClient().buyCoins(1);
		waitFor("the purchase", new Callable<Boolean>() {
			public Boolean call() {
				return activity.getGameTable().getRoomClient().getPurchaseResponse() != null;
			}
		});
		assertEquals(50000, activity.getGameTable().getRoomClient().getPurchaseResponse().getCoins());
		waitFor("the new gold", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGold() == before + 55000;
			}
		});
		activity.getGameTable().getRoomClient().buyCoins(2);
		waitFor("the refusal", new Callable<Boolean>() {
			public Boolean call() {
				return "金币购买失败！".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void leavingClosesTheTable() throws Exception {
		waitForTable();
		new ExitConfirmListener(activity).onClick(null, 0);
		assertTrue(activity.isExited);
		assertEquals(1, GameApplication.getInstance().getExitCode());
		waitFor("the dialogs to close", new Callable<Boolean>() {
			public Boolean call() {
				return activity.isExitReady();
			}
		});
		activity.returnToLobby();
		assertEquals(LobbyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
