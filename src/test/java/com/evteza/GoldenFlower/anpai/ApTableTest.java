package com.evteza.GoldenFlower.anpai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.evteza.GoldenFlower.c.ZTracer;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.GoldenFlower.response.UserRecord;
import com.evteza.c.a.SocketMessageManager;
import com.kldyj.dz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Accounts;
import standin.ApServer;
import standin.JsonServer;
import standin.LobbyJsonHandlers;
import start.Display;

/** The hidden-card duel's jobs, from ApActivity as the lobby opens it, against the loopback stand-in (ApServer). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ApTableTest {
	private static final int ROOM_INDEX = 17;
	private static final AtomicInteger NEXT_USER = new AtomicInteger(8500);

	private ActivityController<ApActivity> controller;
	private ApActivity activity;
	private int userId;

	@BeforeClass
	public static void startServer() {
		System.setProperty("standin.ap.deal", "1");
		System.setProperty("standin.ap.bet", "3");
		System.setProperty("standin.ap.change", "3");
		// the lottery draws after 6 seconds; its deck deals a pair of twos to the first bet, then a pair of nines
		System.setProperty("standin.ap.lottery", "6");
		System.setProperty("standin.ap.lottery.deck", "2,18,35,9,25,44");
		ApServer.startServer();
		// the profile panel asks the JSON server
		new JsonServer().start();
		LobbyJsonHandlers.register();
	}

	@Before
	public void enter() {
		knowTheClips();
		userId = NEXT_USER.getAndIncrement();
		// As the login stand-in does at the game login: the player and the session the table checks.
		open(Accounts.openSession(Accounts.player(userId, "ap" + userId)));
	}

	@After
	public void close() throws InterruptedException {
		Display.hide(activity);
		if (activity.getTable() != null && !activity.exiting) {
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
		controller = Robolectric.buildActivity(ApActivity.class, intent).create().start().resume().visible();
		activity = controller.get();
		Display.show(activity);
	}

	/** Runs the UI messages (the table's own render thread runs its frames) until the condition holds. */
	private void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 25000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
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
		assertEquals(userId, table.getPlayerManager().getGameInfo().getUserId());
		assertTrue(table.getPlayerManager().getPlayer(0).isSeated());
		assertEquals(userId, table.getPlayerManager().getPlayer(0).getUserId());
		assertEquals(Accounts.player(userId, null).gold, GameApplication.getInstance().getGold());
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
	public void withoutTheRoomListLeavesForTheLobbyAndCloses() throws Exception {
		close();
		// as after the app's process was restarted on this screen: the lobby's room list is gone
		GameApplication.getInstance().setRoomListA(null);
		controller = Robolectric.buildActivity(ApActivity.class, new Intent().putExtra("dwRoomIndex", ROOM_INDEX)).create().start().resume().visible();
		activity = controller.get();
		Display.show(activity);
		waitFor("the lobby", new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		assertEquals(2, GameApplication.getInstance().getCurChips());
		// close() then destroys the screen, which frees the backgrounds it has
	}

	@Test
	public void readiesAndBetsThroughTheHand() throws Exception {
		final ApLogic table = waitForTable();
		tap(400, 300); // ready
		waitFor("the bets", new Callable<Boolean>() {
			public Boolean call() {
				// the panel's frame lights the chips the player can afford
				return table.getState() == RoundState.ADD && ReflectionHelpers.<boolean[]>getField(table.getBetConfig(), "enabled")[0];
			}
		});
		assertTrue(table.getPlayerManager().getMyPlayer().isPlaying());
		final int before = GameApplication.getInstance().getGold();
		tap(230, 436); // the first chip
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
		tap(400, 300); // ready
		waitForState(RoundState.CHANGECARD);
		final byte before = table.getCardLayer().getSeat(0).getCardValues()[1];
		tap(400, 440); // the change-card bar
		tap(400, 210); // the second card
		tap(260, 310); // confirm
		waitFor("the new card", new Callable<Boolean>() {
			public Boolean call() {
				return table.getCardLayer().getSeat(0).getCardValues()[1] != before;
			}
		});
		assertEquals(1, table.getPlayerManager().getMyPlayer().getTick());
	}

	@Test
	public void sendsAGiftToTheHousePlayer() throws Exception {
		final ApLogic table = waitForTable();
		final int house = findHouse(table);
		final int price = PresentPanel.presentThresholds[0];
		final Accounts.Player receiver = Accounts.player(table.getPlayerManager().getPlayer(house).getUserId(), null);
		final int houseGold = receiver.gold;
		openProfile(table, house);
		tap(300, 400); // the profile's present button
		tap(150, 240); // the first gift
		waitFor("the gift", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGold() == 200000 - price
						&& table.getPlayerManager().getPlayer(house).getGold() == houseGold + price;
			}
		});
		assertEquals(200000 - price, table.getPlayerManager().getPlayer(0).getGold());
		assertEquals(200000 - price, Accounts.player(userId, null).gold);
		assertEquals(houseGold + price, receiver.gold);
		assertEquals(house, table.getPlayerManager().getPlayer(0).giftId);
		waitFor("the gift's animation to its end", new Callable<Boolean>() {
			public Boolean call() {
				return !table.getPlayerManager().getPlayer(0).giftAnimation.active;
			}
		});
	}

	@Test
	public void addsAFanAsFriend() throws Exception {
		// Another player has added this one as a friend: the profile lists him as a fan.
		final Accounts.Player fan = Accounts.player(userId + 50000, "fan" + userId);
		fan.friends.add(userId);
		ApLogic table = waitForTable();
		openProfile(table, 0);
		tap(380, 280); // the first fan slot
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(offer).getMessage().toString().contains(fan.nickname));
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor("the friend", new Callable<Boolean>() {
			public Boolean call() {
				return Accounts.player(userId, null).friends.contains(fan.userId);
			}
		});
	}

	@Test
	public void changesTable() throws Exception {
		final ApLogic table = waitForTable();
		tap(770, 25); // the back corner
		tap(150, 220); // the menu's change table
		waitFor("the new table", new Callable<Boolean>() {
			public Boolean call() {
				return table.getPlayerManager().getMyResult() != null && table.getPlayerManager().getMyResult().getDeskId() == 2;
			}
		});
		assertTrue(table.getPlayerManager().getPlayer(0).isSeated());
		assertFalse(activity.exiting);
	}

	@Test
	public void buysGoldWithGems() throws Exception {
		waitForTable();
		// the gems the game login told
		GameApplication.getInstance().setGem(Accounts.player(userId, null).gems);
		tap(760, 440); // the buy corner
		activity.waitDialog.findViewById(R.id.ap_charge1_iv).performClick();
		waitFor("the purchase", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGem() == 50 - 5;
			}
		});
		waitFor("the gold", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGold() == 200000 + 50000;
			}
		});
	}

	@Test
	public void showsAQuickPhraseInItsBubble() throws Exception {
		waitForTable();
		final Object bubble = ReflectionHelpers.getField(activity.getTable().getPlayerManager().getPlayer(0), "chatBubble");
		sendPhrase(bubble, 2);
		// the table's frames fade the bubble out and end the chat's cooldown: a second phrase shows in turn
		waitFor("the first bubble to fade", new Callable<Boolean>() {
			public Boolean call() {
				return !ReflectionHelpers.<Boolean>getField(bubble, "visible");
			}
		});
		sendPhrase(bubble, 4);
	}

	/** Picks a quick phrase from the chat corner's dialog and waits for it in the player's bubble. */
	private void sendPhrase(final Object bubble, int item) throws Exception {
		tap(140, 460); // the chat corner
		PlayChatDialog dialog = activity.getResultDialog();
		assertTrue(dialog.isShowing());
		ListView words = (ListView) dialog.findViewById(R.id.lv_play_chat_word);
		assertEquals(7, words.getAdapter().getCount());
		final Object phrase = ((java.util.Map) words.getAdapter().getItem(item)).get("chat_word");
		words.performItemClick(null, item, item);
		assertFalse(dialog.isShowing());
		waitFor("the phrase in the bubble", new Callable<Boolean>() {
			public Boolean call() {
				Object rest = ReflectionHelpers.getField(bubble, "textOverflow");
				return ReflectionHelpers.<Boolean>getField(bubble, "visible")
						&& phrase.equals(ReflectionHelpers.getField(bubble, "text") + (rest == null ? "" : "" + rest));
			}
		});
	}

	@Test
	public void betsOnTheLottery() throws Exception {
		final ApLogic table = waitForTable();
		tap(40, 420); // the lottery button
		waitFor("the lottery board", new Callable<Boolean>() {
			public Boolean call() {
				return table.getLotteryManager().isActive();
			}
		});
		tap(580, 310); // the board's bet button
		waitFor("the lottery cards", new Callable<Boolean>() {
			public Boolean call() {
				return table.getLotteryManager().getBetCount() == 1 && GameApplication.getInstance().getGold() == 200000 - 20000;
			}
		});
		assertEquals(200000 - 20000, table.getLotteryManager().getBalance());
		assertEquals(200000 - 20000, Accounts.player(userId, null).gold);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("下注成功 1次"));
		waitFor("the draw and the win", new Callable<Boolean>() {
			public Boolean call() {
				return table.getLotteryManager().getMode() == 2 && ShadowToast.getTextOfLatestToast().startsWith("恭喜您中奖了！中奖牌型：对子，获得奖金100000");
			}
		});
		assertEquals("对子", ReflectionHelpers.getField(table.getLotteryManager(), "resultType"));
		waitFor("the prize's gold", new Callable<Boolean>() {
			public Boolean call() {
				return GameApplication.getInstance().getGold() == 200000 - 20000 + 5 * 20000;
			}
		});
		assertEquals(200000 - 20000 + 5 * 20000, Accounts.player(userId, null).gold);
	}

	@Test
	public void soundsTheHorn() throws Exception {
		waitForTable();
		connectJson();
		tap(400, 300); // ready: the table counts the player's assets when the hand starts
		waitForState(RoundState.ADD);
		tap(210, 20); // the horn
		EditText input = (EditText) activity.findViewById(R.id.speacker_input);
		assertEquals(View.VISIBLE, input.getVisibility());
		input.setText("hello table");
		input.onEditorAction(EditorInfo.IME_ACTION_SEND);
		waitFor("the horn's price and message", new Callable<Boolean>() {
			public Boolean call() {
				boolean sent = false;
				for (org.json.JSONObject r : JsonServer.received) {
					sent |= "hello table".equals(r.optString("content"));
				}
				return sent && GameApplication.getInstance().getGold() == 200000 - 30000;
			}
		});
		assertEquals(200000 - 30000, Accounts.player(userId, null).gold);
	}

	@Test
	public void leavesWithTheBackKey() throws Exception {
		waitForTable();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.exiting);
		// the table's render loop goes back to the lobby once the exit is done
		waitFor("the lobby", new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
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

	/** A player's tap on the table's view, at the 800x480 point the table's hit tests use. */
	private void tap(int x, int y) {
		View view = find((ViewGroup) activity.getWindow().getDecorView());
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent e = MotionEvent.obtain(t, t, action, ScreenScaler.scaleX(x + 0f), ScreenScaler.scaleY(y + 0f), 0);
			view.dispatchTouchEvent(e);
			e.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View find(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			View found = v instanceof ApView ? v : v instanceof ViewGroup ? find((ViewGroup) v) : null;
			if (found != null) return found;
		}
		return null;
	}

	/** The JSON socket the lobby keeps open (profiles, the horn's message). */
	private void connectJson() throws Exception {
		GameApplication.getInstance().init();
		SocketMessageManager.getInstance().start();
		waitFor("the JSON socket", new Callable<Boolean>() {
			public Boolean call() {
				return SocketMessageManager.getInstance().isOpened();
			}
		});
	}

	/** Taps a seat's avatar and waits for the profile panel the JSON server's answer fills. */
	private void openProfile(final ApLogic table, int seat) throws Exception {
		connectJson();
		tap(ApPlayerManager.avatarXs[seat] + 35, ApPlayerManager.avatarYs[seat] + 35);
		waitFor("the profile", new Callable<Boolean>() {
			public Boolean call() {
				return table.getInfoPanel().isVisible();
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
