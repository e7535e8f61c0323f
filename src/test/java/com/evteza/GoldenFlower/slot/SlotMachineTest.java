package com.evteza.GoldenFlower.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.c.a.SocketMessageManager;
import com.kldyj.dz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Accounts;
import standin.JsonServer;
import standin.SlotJsonHandlers;

/** The single-player card slot's jobs, from SlotActivity over the JSON socket, against SlotJsonHandlers. */
@RunWith(RobolectricTestRunner.class)
public class SlotMachineTest {
	private static final AtomicInteger NEXT_USER = new AtomicInteger(7100);
	private static boolean serverStarted;
	private static boolean netStarted;

	private ActivityController<SlotActivity> controller;
	private SlotActivity activity;
	private Accounts.Player player;
	/** Whether the screen's own render loop runs (start.Display.show); then waitFor only runs the UI messages. */
	private boolean shown;

	@BeforeClass
	public static void startServer() {
		// A pair of aces, then the third ace for the first change.
		System.setProperty("standin.slot.deck", "1,17,2,33,3,4");
		SlotJsonHandlers.register();
		if (!serverStarted) {
			new JsonServer().start();
			serverStarted = true;
		}
	}

	@Before
	public void enter() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		player = Accounts.player(NEXT_USER.getAndIncrement(), null);
		// Less than the top wager, which a win then covers.
		player.gold = 150000;
		GameApplication app = GameApplication.getInstance();
		app.setUserId(player.userId);
		app.setSid(Accounts.openSession(player));
		app.setGold(player.gold);
		app.setGem(player.gems);
		if (!netStarted) {
			// The logo screen starts the socket loops once per process (GameApplication.init).
			app.init();
			netStarted = true;
		}
		SocketMessageManager.getInstance().start();
		controller = Robolectric.buildActivity(SlotActivity.class, new Intent()).create().start().resume();
		activity = controller.get();
		waitFor("the wager info", new Callable<Boolean>() {
			public Boolean call() {
				return activity.slotController.state == SlotState.STATE_ADD_GOLD;
			}
		});
	}

	@After
	public void close() {
		if (shown) {
			start.Display.hide(activity);
		}
		activity.finishActivity();
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().stop().destroy();
	}

	/** Runs the UI messages and the screen's frames (the render thread's job) until the condition holds. */
	private void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			SlotManager m = activity.slotController;
			if (!shown && m != null && m.loaded && m.spinStatus != null) {
				for (int i = 0; i < 10; i++) {
					m.update();
				}
			}
			if (condition.call()) {
				return;
			}
			Thread.sleep(5);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** A player's tap on the slot's view, at the 800x480 point of the button. */
	private void tap(int x, int y) {
		View view = ((ViewGroup) activity.findViewById(R.id.relative_slot_activity)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent e = MotionEvent.obtain(t, t, action, ScreenScaler.scaleX(x + 10f), ScreenScaler.scaleY(y + 10f), 0);
			view.dispatchTouchEvent(e);
			e.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A field of the screen's that no getter shows (the card faces, the win picture). */
	private static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** The faces the three cards show. */
	private Bitmap[] faces() throws Exception {
		return (Bitmap[]) field(activity.slotController.getTablePanel(), "faces");
	}

	@Test
	public void changedCardShowsItsNewFaceAndTheRoundAfterTheWinEnds() throws Exception {
		final SlotManager m = activity.slotController;
		tap(636, 403); // start, the wager of 10000
		waitFor("the cards", new Callable<Boolean>() {
			public Boolean call() {
				return m.state == SlotState.STATE_START_RUN && m.isReady();
			}
		});
		assertEquals(1, m.getSpinStatus().getCardType());
		// The third card's change costs one and a half wagers and draws the third ace.
		tap(531, 298);
		waitFor("the changed card's new face", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return faces()[2] == activity.getCardBitmap((byte) 33);
			}
		});
		assertSame(activity.getCardBitmap((byte) 1), faces()[0]);
		assertSame(activity.getCardBitmap((byte) 17), faces()[1]);
		assertEquals(2, m.getInfoPanel().getChances());
		tap(636, 403); // end: three aces pay ten wagers
		waitFor("the coin rain", new Callable<Boolean>() {
			public Boolean call() {
				return m.state == SlotState.STATE_END;
			}
		});
		assertEquals(100000, m.getSpinStatus().getWinCoins());
		assertEquals(150000 - 10000 - 15000 + 100000, player.gold);
		tap(400, 240); // the coin rain, then the win shown
		tap(400, 240);
		assertEquals(SlotState.STATE_ADD_GOLD, m.state);
		// The gold now covers the top wager of 200000.
		tap(63, 404);
		tap(636, 403);
		waitFor("the top wager's cards", new Callable<Boolean>() {
			public Boolean call() {
				return m.state == SlotState.STATE_START_RUN;
			}
		});
		assertEquals(225000 - 200000, player.gold);
		// Its cards stop on the pair again: the pair's win picture and paytable row, not last round's gold.
		waitFor("the top wager's cards to stop", new Callable<Boolean>() {
			public Boolean call() {
				return m.getInfoPanel().getHighlight() == 1;
			}
		});
		assertEquals(true, field(field(m.getRunPanel(), "numberView"), "running"));
		tap(636, 403); // end: the pair pays one wager
		waitFor("the second coin rain", new Callable<Boolean>() {
			public Boolean call() {
				return m.state == SlotState.STATE_END;
			}
		});
		assertEquals(25000 + 200000, player.gold);
		tap(400, 240);
		tap(400, 240);
		tap(701, 290); // grade
		assertEquals("提升额度可以下更大的注", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The screen's own render loop from here, which takes the player out once the exit is confirmed.
		controller.visible();
		start.Display.show(activity);
		shown = true;
		tap(675, 2); // leave, and confirm
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final Intent[] next = new Intent[1];
		waitFor("the lobby", new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		assertEquals(LobbyActivity.class.getName(), next[0].getComponent().getClassName());
	}

	@Test
	public void raisesTheGradeForGems() throws Exception {
		final SlotManager m = activity.slotController;
		final int gems = player.gems;
		tap(701, 290);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提升额度可以下更大的注", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor("the new grade", new Callable<Boolean>() {
			public Boolean call() {
				return m.getSpinStatus().getLevel() == 1;
			}
		});
		assertEquals(gems - 5, player.gems);
		assertEquals(gems - 5, GameApplication.getInstance().getGems());
	}

	@Test
	public void quickBuyExchangesGemsForGold() throws Exception {
		final int gold = player.gold;
		activity.showPopup();
		shadowOf(Looper.getMainLooper()).idle();
		activity.popupDialog.findViewById(R.id.iv_wrc_charge1).performClick();
		waitFor("the gold", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGold() == gold + 5 * 10000;
			}
		});
		assertEquals(player.gems, GameApplication.getInstance().getGems());
	}

	@Test
	public void leavesForTheLobby() throws Exception {
		activity.showExitConfirm();
		new ExitConfirmListener(activity).onClick(null, 0);
		waitFor("the close", new Callable<Boolean>() {
			public Boolean call() {
				return activity.isGameOver();
			}
		});
		activity.exitGame();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(LobbyActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void leavesFromItsOwnFramesWithTheBackgroundStillShown() throws Exception {
		controller.visible();
		start.Display.show(activity);
		shown = true;
		activity.showExitConfirm();
		new ExitConfirmListener(activity).onClick(null, 0);
		// the screen's render loop goes to the lobby; its window shows until the lobby covers it
		waitFor("the lobby", new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		BitmapDrawable background = (BitmapDrawable) activity.findViewById(R.id.relative_slot_activity).getBackground();
		assertFalse(background.getBitmap().isRecycled());
	}
}
