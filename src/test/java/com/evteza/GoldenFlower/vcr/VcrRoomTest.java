package com.evteza.GoldenFlower.vcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.lobby.GameLoginActivity;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.c.a.SocketMessageManager;
import com.fenberix.live.sdk.FenberixLive;
import com.fenberix.live.sdk.FenberixLiveInterface;
import com.fenberix.live.sdk.FenberixLiveSdk;
import com.fenberix.live.sdk.interfaces.loader.ShadowDexClassLoader;
import com.fenberix.live.sdk.interfaces.logic.model.UserWealthBillboard;
import com.fenberix.live.sdk.lib.Res$id;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.JsonServer;
import standin.LiveHttpServer;
import standin.LobbyJsonHandlers;
import standin.LoginServer;
import standin.VcrServer;

/** The live-video room's jobs, from the lobby's way in, by the player's touches on the table, keys and dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = ShadowDexClassLoader.class)
public class VcrRoomTest {
	private static final AtomicInteger NEXT_USER = new AtomicInteger(7600);

	private VCRActivity activity;
	private VcrLogic logic;

	@BeforeClass
	public static void startServers() {
		System.setProperty("standin.vcr.bet", "30");
		System.setProperty("standin.vcr.open", "5");
		new LoginServer().start();
		new JsonServer().start();
		LobbyJsonHandlers.register();
		VcrServer.startServer();
		try {
			LiveHttpServer.start();
		} catch (java.io.IOException e) {
			// a stand-in of another run on this machine answers
		}
	}

	/** The game login opens the lobby (which starts the live SDK); the lobby opens the room, which joins its live room. */
	@Before
	public void enter() throws Exception {
		com.fenberix.live.sdk.LiveSdkTest.freshEventBus();
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// The live SDK's gift queue sleeps on the shadow clock, which so runs fast: sounds long enough not to end here.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		if (SocketMessageManager.getInstance().isOpened()) {
			SocketMessageManager.getInstance().stop();
		}
		GameApplication.getInstance().init();
		com.evteza.db.speaker.SpeakerManager.instance = null; // a started app's speaker queue, on this test's main looper
		int userId = NEXT_USER.getAndIncrement();
		Bundle msg = new Bundle();
		msg.putInt("user_id", userId);
		msg.putString("user_name", "player" + userId);
		msg.putString("desc", "");
		msg.putString("timestamp", "1700000000");
		msg.putString("sign", "signed");
		open(new Intent(RuntimeEnvironment.getApplication(), GameLoginActivity.class).putExtra("login_msg", msg));
		LobbyActivity lobby = (LobbyActivity) next();
		waitFor("the lobby's socket and the live SDK", () -> SocketMessageManager.getInstance().isOpened()
				&& FenberixLiveInterface.getInstance() != null && field(FenberixLiveInterface.getInstance(), "liveLogic") != null);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the SDK says it is ready a second after its update,
		shadowOf(((android.os.Handler) field(FenberixLiveInterface.getInstance(), "handler")).getLooper()).idle(); // on the lobby's SDK thread
		lobby.enterVcrRoom();
		activity = (VCRActivity) next();
		start.Display.show(activity);
		logic = activity.getGame();
		waitFor("the room and its live room", () -> activity.loaded && logic.getStage() != PlayState.LOADING
				&& FenberixLiveInterface.getInstance().userId != null);
	}

	@After
	public void close() throws Exception {
		if (!activity.exiting) {
			activity.quit(1);
		}
		start.Display.hide(activity);
		shadowOf(Looper.getMainLooper()).idle();
		FenberixLive.getInstance().onDestroy();
		Thread.sleep(200);
	}

	private static Activity open(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/** The screen the last one started, as the system opens it. */
	private static Activity next() throws Exception {
		Intent[] next = new Intent[1];
		waitFor("the next screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return open(next[0]);
	}

	/** Runs the UI messages until the condition holds (the table's own loop draws and updates meanwhile). */
	private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	static Object field(Object target, String name) throws Exception {
		java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(target);
	}

	/** A finger on the screen at the table's design point (800 x 480, through its scaling). */
	private void tap(float x, float y) {
		View screen = activity.getWindow().getDecorView();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ScreenScaler.scaleX(x), ScreenScaler.scaleY(y), 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The live room's gift dialog, from its gift button. */
	private Dialog giftDialog() throws Exception {
		activity.findViewById(Res$id.live_sdk_btn_gift).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void betsUpToAllTheGoldThenOneMoreIsRefused() throws Exception {
		int gold = GameApplication.getInstance().getGold();
		waitFor("bets open", () -> logic.getStage() == PlayState.ADD && logic.getBetTimer().getRemaining() > 15);
		tap(695, 380); // the 100,000 chip (the account's 200,000 allow no 990,000)
		int[] chips = { 1, -1 }; // the chip the gold left allows, as the panel lowers it
		for (int i = 0; i < 2; i++) {
			int bets = (i + 1) * 100000, chip = chips[i];
			tap(680, 260); // the player area
			waitFor("the bet " + bets, () -> logic.getBetState().getTotalBet() == bets && logic.getChipSelector().getSelectedIndex() == chip);
		}
		assertEquals(gold - 200000, logic.getBetState().getUserGold());
		tap(680, 260);
		assertEquals("金币不足，无法下注！", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog() instanceof ChargeDialog);
	}

	@Test
	public void helpAndProfileShowWholeAndTheirCloseAndTheTrumpetTakeTheirOwnTaps() throws Exception {
		View column = activity.findViewById(com.kldyj.dz.R.id.vcr_chat);
		tap(775, 30); // help
		waitFor("the help, the live room's column giving way", () -> (Boolean) field(logic.getHelpOverlay(), "visible") && !column.isShown());
		tap(400, 240); // a tap on the help closes it
		waitFor("the column back", () -> column.isShown());
		tap(490, 400); // the player's own corner
		waitFor("the profile, the column giving way", () -> logic.getInfoPanel().isVisible() && !column.isShown());
		tap(722, 47); // the middle of the profile's close
		waitFor("the column back", () -> !logic.getInfoPanel().isVisible() && column.isShown());
		assertTrue(!activity.inputActive);
		tap(736, 24); // the trumpet's button, left of help
		assertTrue(activity.inputActive);
	}

	@Test
	public void aFanIsAddedAsAFriendFromTheProfile() throws Exception {
		standin.Accounts.player(7999, null).friends.add(GameApplication.getInstance().getUserId()); // someone added the player
		tap(490, 400);
		waitFor("the profile", () -> logic.getInfoPanel().isVisible());
		tap(420, 275); // the first fan
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor("the friend's answer (4761)", () -> "添加成功！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aTrumpetMessageIsPaidAtTheTable() throws Exception {
		int gold = GameApplication.getInstance().getGold();
		tap(400, 20); // the trumpet
		android.widget.EditText input = (android.widget.EditText) activity.findViewById(com.kldyj.dz.R.id.speacker_input);
		input.setText("大家好");
		input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
		waitFor("the price its input states (4770, 4703)", () -> GameApplication.getInstance().getGold() == gold - GameApplication.getInstance().getSpeakerCost());
	}

	@Test
	public void aTrumpetMessageTooWideForTheBarShowsCutToIt() throws Exception {
		String text = "player1：今晚手气真好，连赢十把，大家快来一起押庄家吧！"; // wider than the bar's 310
		JsonServer.broadcast(new org.json.JSONObject().put("type", "SpeakerMessagePush").put("list", new org.json.JSONArray()
				.put(new org.json.JSONObject().put("id", 1).put("content", text).put("class", 1))));
		waitFor("the message's start beside the speaker", () -> {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // the speaker's queue polls every 2 s
			String shown = (String) field(logic.getSpeakerPanel(), "text");
			return shown != null && shown.length() > 10 && text.startsWith(shown);
		});
	}

	@Test
	public void theRoomsRankListsTheGiftsGivenForDayWeekAndMonth() throws Exception {
		waitFor("the gifts", () -> com.fenberix.live.sdk.gift.GiftCache.gifts.size() > 0);
		Dialog gifts = giftDialog();
		GridView grid = (GridView) ((android.view.ViewGroup) gifts.findViewById(Res$id.live_sdk_scrollLayout)).getChildAt(0);
		grid.performItemClick(grid.getChildAt(1), 1, 1); // applause, 50 (flowers are limited a day)
		click(gifts, Res$id.live_sdk_btn_give_gift);
		activity.findViewById(Res$id.live_sdk_btn_rich_rank).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog rank = ShadowDialog.getLatestDialog();
		ListView list = (ListView) rank.findViewById(Res$id.live_sdk_lv_rank_list);
		String me = GameApplication.getInstance().getUserId() + "";
		for (int tab : new int[] { Res$id.live_sdk_tv_day_rank, Res$id.live_sdk_tv_week_rank, Res$id.live_sdk_tv_month_rank }) {
			click(rank, tab);
			waitFor("the rank", () -> {
				for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
					UserWealthBillboard row = (UserWealthBillboard) list.getAdapter().getItem(i);
					if (me.equals(row.getNickname()) && row.getWealth() == 50) {
						return true;
					}
				}
				return false;
			});
		}
	}

	@Test
	public void theGiftDialogsRechargeOpensTheChargeScreen() throws Exception {
		click(giftDialog(), Res$id.live_sdk_btn_recharge);
		Intent charge = shadowOf(activity).getNextStartedActivity();
		assertEquals(cn.solvario.sdk.ChargeActivity.class.getName(), charge.getComponent().getClassName());
	}

	@Test
	public void theScreenGoingOffClosesTheRoomsAudioAndVideo() throws Exception {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		waitFor("audio and video closed", () -> FenberixLiveSdk.running.avType == 6);
	}

	@Test
	public void buyingCoinsShowsTheNewTotal() throws Exception {
		int gold = GameApplication.getInstance().getGold();
		tap(615, 435); // buy
		click(ShadowDialog.getLatestDialog(), com.kldyj.dz.R.id.vcr_charge1_iv); // 5 gems
		waitFor("the new total", () -> GameApplication.getInstance().getGold() == gold + 50000
				&& logic.getBetState().getUserGold() == gold + 50000);
	}

	@Test
	public void backAsksThenLeavesToTheLobbyAndTheLiveRoomWithTheAccountsGold() throws Exception {
		standin.Accounts.Player account = standin.Accounts.bySession(GameApplication.getInstance().getSid());
		int gold = account.gold;
		assertEquals(gold, logic.getBetState().getUserGold());
		waitFor("bets open", () -> logic.getStage() == PlayState.ADD && logic.getBetTimer().getRemaining() > 15);
		tap(680, 260); // 10,000 on the player area
		waitFor("the bet", () -> logic.getBetState().getTotalBet() == 10000);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!activity.isFinishing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertEquals(null, FenberixLiveInterface.getInstance().userId);
		assertEquals(LobbyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(gold - 10000, account.gold);
		assertEquals(account.gold, GameApplication.getInstance().getGold());
	}
}
