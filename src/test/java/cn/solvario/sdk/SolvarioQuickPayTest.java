package cn.solvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.evteza.GoldenFlower.game.GameActivity;
import com.evteza.GoldenFlower.game.GameState;
import com.evteza.GoldenFlower.game.GameTour;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.GoldenFlower.lobby.LobbyTestSupport;
import com.evteza.GoldenFlower.lobby.LogoActivity;
import com.kldyj.dz.R;
import com.zallator.sdk.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.Accounts;
import standin.GameTableServer;
import standin.SolvarioServer;
import standin.ZallatorServer;

/**
 * The game's SMS prompts after the program's own start (the logo starts the SDKs, whose pay SDK gives its SMS
 * amounts, and the SDK's login hands them to the game): the card table's gem prompt, the lobby's room prompt and its
 * first-charge offer go to the pay SDK's phone-bill charge, unpaid; an amount that is no SMS amount shows the channels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SolvarioQuickPayTest {

	/** The charge screen the game has just started for 17 (an SMS amount): the pay SDK's phone-bill charge of its unpaid order. */
	private static void phoneBill() throws Exception {
		Intent intent = LobbyTestSupport.nextStarted();
		assertEquals(ChargeActivity.class.getName(), intent.getComponent().getClassName());
		ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
		Intent pay = LobbyTestSupport.nextStarted();
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(17, pay.getDoubleExtra(PayActivity.EXTRA_MONEY, 0), 0);
		assertTrue(charge.result.requestData, charge.result.requestData.contains("total_fee=\"17\""));
		assertEquals(-1, charge.callbackInfo.statusCode); // what the game is told: not paid
	}

	@Test
	public void smsAmountsFromTheTableAndTheLobbyGoToThePhoneBillChargeUnpaidAndOthersShowTheChannels() throws Exception {
		GameTableServer.startServer();
		SolvarioServer.start();
		ZallatorServer.start();
		SolvarioLoginTest.online(RuntimeEnvironment.getApplication());
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// the start: the logo starts the SDKs and opens the SDK's login, where a new player takes a guest account
		Robolectric.buildActivity(LogoActivity.class).setup();
		Intent login = LobbyTestSupport.nextStarted();
		SolvarioServiceChatTest.waitUntil(() -> CmgeAppService.amounts != null && CmgeAppService.amounts.length() > 0);
		SolvarioTour.login(Robolectric.buildActivity(Class.forName(login.getComponent().getClassName()).asSubclass(Activity.class), login).setup().get());
		int player = LobbyTestSupport.nextStarted().getBundleExtra("login_msg").getInt("user_id");

		// the table, no horns and 4 gems: quick start, the chips' charge, the 15-gem option, the SMS prompt's confirm
		Accounts.player(player, null).speakers = 0;
		Accounts.player(player, null).gems = 4;
		Accounts.player(player, null).gold = 30000;
		LobbyTestSupport.tap(LobbyTestSupport.shown(player), 241, 392);
		GameActivity table = Robolectric.buildActivity(GameActivity.class, LobbyTestSupport.nextStarted()).setup().get();
		start.Display.show(table);
		GameTour.waitFor("the seat", () -> table.getGameTable() != null && table.getGameTable().getState() == GameState.STATE_SITDOWN);
		GameTour.tap(table, 50, 30);
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_play_charge3).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		phoneBill();
		table.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		start.Display.hide(table);

		// the lobby, 500 gold and no horns: quick start short of the first room's gold, the prompt's confirm
		Accounts.player(6802, null).speakers = 0;
		Accounts.player(6802, null).gold = 500;
		LobbyActivity lobby = LobbyTestSupport.shown(6802);
		LobbyTestSupport.tap(lobby, 241, 392);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		phoneBill();

		// short of a room's gold by more than an SMS amount buys (the common rooms, their second page, the top room),
		// the prompt's confirm: the charge screen's channels
		LobbyTestSupport.tap(lobby, 290, 103);
		LobbyTestSupport.tap(lobby, 679, 392);
		LobbyTestSupport.tap(lobby, 31, 103);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Intent intent = LobbyTestSupport.nextStarted();
		CmgeAppService.channels = null;
		ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
		SolvarioServiceChatTest.waitUntil(() -> CmgeAppService.channels != null);
		assertEquals(View.VISIBLE, charge.payChannelView.getVisibility());
		assertEquals(CmgeAppService.channels.length, SolvarioChargeTest.findAdapterView(charge.payChannelView).getCount());

		// with horns, the room prompt's confirm opens the first-charge offer, whose button charges
		Accounts.player(6803, null).gold = 500;
		LobbyTestSupport.tap(LobbyTestSupport.shown(6803), 241, 392);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.fir_charge_btn_bg).performClick();
		phoneBill();
	}
}
