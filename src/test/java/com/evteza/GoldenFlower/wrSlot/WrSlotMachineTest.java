package com.evteza.GoldenFlower.wrSlot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.GoldenFlower.response.UserRecord;
import com.evteza.GoldenFlower.wrSlot.message.SeatValueInfo;
import com.evteza.net2.EventType;
import com.kldyj.dz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import start.Display;
import standin.Accounts;
import standin.WrSlotServer;

/** The many-player fruit machine's jobs, from WrSlotActivity as the lobby opens it, against WrSlotServer. */
@RunWith(RobolectricTestRunner.class)
public class WrSlotMachineTest {
	private static final int ROOM_INDEX = 9;
	private static final AtomicInteger NEXT_USER = new AtomicInteger(9100);

	private ActivityController<WrSlotActivity> controller;
	private WrSlotActivity activity;
	private int userId;
	/** Set once the machine's own render loop runs its frames. */
	private boolean shown;

	@BeforeClass
	public static void startServer() {
		System.setProperty("standin.wrslot.bet", "2");
		System.setProperty("standin.wrslot.rest", "4");
		// Cell 5 lights the apple (column 0), which pays 5 times.
		System.setProperty("standin.wrslot.cell", "5");
		WrSlotServer.startServer();
	}

	@Before
	public void enter() {
		userId = NEXT_USER.getAndIncrement();
		// The win jingle is a MediaPlayer; Robolectric needs to be told the clip exists.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		GameApplication app = GameApplication.getInstance();
		app.setUserId(userId);
		app.setSid("sid-" + userId);
		app.setGold(Accounts.player(userId, null).gold);
		UserRecord room = new UserRecord();
		room.setChips(ROOM_INDEX);
		room.setSignature("127.0.0.1");
		room.setRanking(WrSlotServer.PORT);
		ArrayList rooms = new ArrayList();
		rooms.add(room);
		app.setRoomListA(rooms);
		Intent intent = new Intent().putExtra("dwRoomIndex", ROOM_INDEX);
		controller = Robolectric.buildActivity(WrSlotActivity.class, intent).create().start().resume();
		activity = controller.get();
	}

	@After
	public void close() throws InterruptedException {
		if (!activity.exiting) {
			activity.exit(1);
		}
		controller.pause().stop().destroy();
		Thread.sleep(300);
	}

	/** Runs the UI messages and, unless its render loop runs, the machine's frames until the condition holds. */
	private void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 45000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			WrSlotLogic logic = activity.getTableManager();
			if (!shown && logic != null && logic.initialized && logic.getNetClient() != null) {
				for (int i = 0; i < 10; i++) {
					logic.leaveState();
				}
			}
			if (condition.call()) {
				return;
			}
			Thread.sleep(5);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	private WrSlotLogic waitForBetting() throws Exception {
		waitFor("the betting", new Callable<Boolean>() {
			public Boolean call() {
				WrSlotLogic l = activity.getTableManager();
				return l.initialized && l.getState() == WrSlotState2.STATE_ADD_GOLD;
			}
		});
		return activity.getTableManager();
	}

	@Test
	public void entersTheRoomWithItsGold() throws Exception {
		WrSlotLogic logic = waitForBetting();
		assertEquals(Accounts.player(userId, null).gold, logic.getTable().getCoins());
		assertEquals(0, logic.getBetPanel().getReel(0).getScore());
	}

	@Test
	public void betsOnTheAppleTheLightPaysItAndTheBetRepeats() throws Exception {
		final WrSlotLogic logic = waitForBetting();
		final int before = Accounts.player(userId, null).gold;
		logic.getBetPanel().placeBet(0);
		waitFor("the bet", new Callable<Boolean>() {
			public Boolean call() {
				return logic.getBetPanel().getReel(0).getScore() == 10000;
			}
		});
		assertEquals(before - 10000, logic.getTable().getCoins());
		waitFor("the end of the light run", new Callable<Boolean>() {
			public Boolean call() {
				return logic.getState() == WrSlotState2.STATE_END;
			}
		});
		assertEquals(5, logic.getDataStore().getCard(0));
		assertEquals(before - 10000 + 50000, GameApplication.getInstance().getGold());
		assertEquals(before - 10000 + 50000, logic.getTable().getCoins());
		// The next round: the continue button sends the saved bets again (6402).
		waitForBetting();
		logic.getBetPanel().confirmBets();
		waitFor("the repeated bet", new Callable<Boolean>() {
			public Boolean call() {
				return logic.getBetPanel().getReel(0).getScore() == 10000;
			}
		});
	}

	@Test
	public void aLuckyCellsRoundEndsOnItsResultPanelAndTheNextRoundComes() throws Exception {
		// The machine's own frames; a betting phase from its start (so the tap is in time however loaded the machine
		// is); then the default rest and the lucky cell 9.
		controller.visible();
		Display.show(activity);
		shown = true;
		try {
			waitForBetting();
			waitFor("the round's end", new Callable<Boolean>() {
				public Boolean call() {
					return activity.getTableManager().getState() != WrSlotState2.STATE_ADD_GOLD;
				}
			});
			final WrSlotLogic logic = waitForBetting();
			System.clearProperty("standin.wrslot.rest");
			System.setProperty("standin.wrslot.cell", "9");
			final int before = Accounts.player(userId, null).gold;
			// The apple's bet button.
			tapTable(726f, 393f);
			waitFor("the result panel", new Callable<Boolean>() {
				public Boolean call() {
					return logic.getState() == WrSlotState2.STATE_END;
				}
			});
			assertEquals(9, logic.getDataStore().getCard(0));
			assertEquals(before - 10000, logic.getTable().getCoins());
			waitForBetting();
		} finally {
			System.setProperty("standin.wrslot.rest", "4");
			System.setProperty("standin.wrslot.cell", "5");
			Display.hide(activity);
		}
	}

	@Test
	public void buysCoins() throws Exception {
		final WrSlotLogic logic = waitForBetting();
		final int before = logic.getTable().getCoins();
		logic.getNetClient().sendBuyCoin(1);
		waitFor("the coins", new Callable<Boolean>() {
			public Boolean call() {
				return logic.getTable().getCoins() == before + 50000;
			}
		});
		assertEquals(before + 50000, GameApplication.getInstance().getGold());
	}

	@Test
	public void chatsListsThePlayersAndAddsAFriend() throws Exception {
		final WrSlotLogic logic = waitForBetting();
		logic.getNetClient().sendChatMessage("hello");
		waitFor("the chat line", new Callable<Boolean>() {
			public Boolean call() {
				return logic.getRoom().getChatItems().size() == 1;
			}
		});
		logic.getNetClient().sendUserListRequest();
		waitFor("the player list", new Callable<Boolean>() {
			public Boolean call() {
				return !logic.getRoom().getPlayers().isEmpty();
			}
		});
		logic.getNetClient().sendAddFan(userId);
		waitFor("the friend", new Callable<Boolean>() {
			public Boolean call() {
				return "添加好友成功！".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void sendsARedPacketAndATrumpet() throws Exception {
		final WrSlotLogic logic = waitForBetting();
		final int before = Accounts.player(userId, null).gold;
		logic.getNetClient().sendRedPacketInfo();
		waitFor("the red packet", new Callable<Boolean>() {
			public Boolean call() {
				return logic.getRoom().isBanker();
			}
		});
		logic.getNetClient().sendBigTrumpet();
		waitFor("the trumpet's cost", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGold() == before - 100000 - 5000;
			}
		});
	}

	@Test
	public void refusedLoginLeavesWithItsReason() throws Exception {
		waitForBetting();
		SeatValueInfo refusal = new SeatValueInfo();
		refusal.setId(6013);
		refusal.onData(new byte[] { 103, 0, 0, 0 });
		activity.getTableManager().getNetClient().onNetEvent(EventType.SOCK_DATA, refusal);
		assertTrue(activity.exiting);
		assertEquals(8, GameApplication.getInstance().getExitCode());
	}

	@Test
	public void leavesForTheLobby() throws Exception {
		waitForBetting();
		new ActivityRetryDialogListener(activity).onClick(null, 0);
		waitFor("the exit", new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinished();
			}
		});
		activity.goToLobby();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(LobbyActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void leavesFromItsOwnFramesWithTheBackgroundStillShown() throws Exception {
		controller.visible();
		Display.show(activity);
		shown = true;
		try {
			waitForBetting();
			new ActivityRetryDialogListener(activity).onClick(null, 0);
			// the machine's render loop goes to the lobby; its window shows until the lobby covers it
			waitFor("the lobby", new Callable<Boolean>() {
				public Boolean call() {
					return activity.isFinishing();
				}
			});
			BitmapDrawable background = (BitmapDrawable) activity.findViewById(R.id.relative_wrslot_activity).getBackground();
			assertFalse(background.getBitmap().isRecycled());
		} finally {
			Display.hide(activity);
		}
	}

	/** A player's tap on the table at a point of the 800x480 design, scaled as the table's hit areas are. */
	private void tapTable(float x, float y) {
		View view = ((ViewGroup) activity.findViewById(R.id.relative_wrslot_activity)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent e = MotionEvent.obtain(t, t, action, ScreenScaler.scaleX(x), ScreenScaler.scaleY(y), 0);
			view.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	@Test
	public void speakingAfterTheWinMusicStoppedSilencesTheTable() throws Exception {
		final WrSlotLogic logic = waitForBetting();
		logic.getBetPanel().placeBet(0);
		// The chat room's button; its chat tab holds the press-to-speak button.
		tapTable(635f, 110f);
		// The payout's end stops the win music, so no stream is left when the player presses to speak.
		waitFor("the end of the light run", new Callable<Boolean>() {
			public Boolean call() {
				return logic.getState() == WrSlotState2.STATE_END;
			}
		});
		final ShadowSoundPool pool = shadowOf(activity.getSoundPlayer().soundPool);
		final int ticks = pool.getResourcePlaybacks(R.raw.wrc_time).size();
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0);
		activity.seatDialog.findViewById(R.id.ib_wrslot_recoder).dispatchTouchEvent(e);
		e.recycle();
		// The next round's countdown ticks while the player still holds the button.
		waitFor("the countdown", new Callable<Boolean>() {
			public Boolean call() {
				return pool.getResourcePlaybacks(R.raw.wrc_time).size() > ticks;
			}
		});
		assertEquals(0f, pool.getResourcePlaybacks(R.raw.wrc_time).get(ticks).leftVolume, 0f);
	}
}
