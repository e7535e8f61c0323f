package cn.solvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import cn.solvario.ui.ChargeView;

import com.evteza.GoldenFlower.game.GameActivity;
import com.evteza.GoldenFlower.game.GameState;
import com.evteza.GoldenFlower.game.GameTour;
import com.evteza.GoldenFlower.lobby.LobbyActivity;
import com.evteza.GoldenFlower.lobby.LobbyTestSupport;
import com.kldyj.dz.R;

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

/**
 * The game's "not enough" prompts as a new player meets them: too few gems at the card table and too
 * little gold in the lobby each open the charge screen on its channels (the lobby's first-charge offer
 * through the quick-charge check); a channel picked there sends its order, which stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SolvarioQuickPayTest {

	/** The charge screen the game has just started, once it shows its channels to pick. */
	private static ChargeActivity channels() throws Exception {
		Intent intent = LobbyTestSupport.nextStarted();
		assertEquals(ChargeActivity.class.getName(), intent.getComponent().getClassName());
		CmgeAppService.channels = null;
		ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
		SolvarioServiceChatTest.waitUntil(() -> CmgeAppService.channels != null);
		assertEquals(View.VISIBLE, charge.payChannelView.getVisibility());
		assertTrue(CmgeAppService.channels.length > 0);
		assertEquals(CmgeAppService.channels.length, SolvarioChargeTest.findAdapterView(charge.payChannelView).getCount());
		return charge;
	}

	@Test
	public void tooFewGemsAtTheTableAndTooLittleGoldInTheLobbyShowTheChannelsAndOnePickedSendsItsOrderUnpaid() throws Exception {
		GameTableServer.startServer();
		SolvarioServer.start();
		SolvarioLoginTest.online(RuntimeEnvironment.getApplication());
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// the table: quick start, the chips' charge, the first (one gem) with none, the prompt's confirm (with the
		// speakers a new player has, the full charge screen)
		Accounts.player(6801, null).gems = 0;
		Accounts.player(6801, null).gold = 30000;
		LobbyTestSupport.tap(LobbyTestSupport.shown(6801), 241, 392);
		GameActivity table = Robolectric.buildActivity(GameActivity.class, LobbyTestSupport.nextStarted()).setup().get();
		start.Display.show(table);
		GameTour.waitFor("the seat", () -> table.getGameTable() != null && table.getGameTable().getState() == GameState.STATE_SITDOWN);
		GameTour.tap(table, 50, 30);
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_play_charge1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		channels().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		table.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		start.Display.hide(table);

		// the lobby: quick start short of the first room's gold, the prompt's confirm, the first-charge offer
		Accounts.player(6802, null).gold = 500;
		LobbyActivity lobby = LobbyTestSupport.shown(6802);
		LobbyTestSupport.tap(lobby, 241, 392);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.fir_charge_btn_bg).performClick();
		ChargeActivity charge = channels();
		int amount = charge.chargeRequest.money;
		SolvarioChargeTest.tapChannel(charge, 2);
		assertTrue(charge.currentView instanceof ChargeView);
		charge.findViewById(20006).performClick();
		SolvarioServiceChatTest.waitUntil(() -> charge.result != null);
		assertNotNull(charge.result.orderId);
		assertTrue(charge.result.requestData, charge.result.requestData.contains("total_fee=\"" + amount + "\""));
		Thread.sleep(500); // the Alipay client answers
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(-1, charge.callbackInfo.statusCode); // what the game is told: not paid
	}
}
