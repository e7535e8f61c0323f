package cn.solvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import cn.solvario.sdk.util.ApiClient;
import cn.solvario.sdk.util.Logger;
import cn.solvario.ui.ChargeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.SolvarioServer;

/** Charge from the game's side: SolvarioSDKManager.showPaymentView, the channel list, one channel, the unpaid result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolvarioChargeTest {
	private final List<Message> results = new ArrayList<Message>();
	private Activity game;

	@Before
	public void setUp() throws Exception {
		SolvarioServer.start();
		SolvarioServer.setPaid(false);
		game = Robolectric.buildActivity(Activity.class).setup().get();
		SolvarioLoginTest.online(game);
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.SEND_SMS);
	}

	static AdapterView<?> findAdapterView(android.view.View view) {
		if (view instanceof AdapterView) {
			return (AdapterView<?>) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				AdapterView<?> found = findAdapterView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private ChargeActivity openCharge(Handler handler) throws Exception {
		SolvarioSDKManager.getInstance(game).showPaymentView(game, "充值", 0, "b1", "金币", "",
				"", "金币", 0, "role1", 1, handler, 30, "", "");
		Intent intent = shadowOf(game).getNextStartedActivity();
		CmgeAppService.channels = null;
		controller = Robolectric.buildActivity(ChargeActivity.class, intent).setup();
		for (int i = 0; i < 200 && controller.get().payChannelView == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		return controller.get();
	}

	private ActivityController<ChargeActivity> controller;

	/** The channel list's item for a channel type, tapped as a player does. */
	static void tapChannel(ChargeActivity charge, int type) {
		AdapterView<?> grid = findAdapterView(charge.payChannelView);
		for (int i = 0; i < CmgeAppService.channels.length; i++) {
			if (CmgeAppService.channels[i].type == type) {
				grid.performItemClick(grid.getChildAt(i), i, i);
			}
		}
	}

	@Test
	public void phoneBillPaysTheAmountOfItsOwnOrderNotTheOneTypedForAnotherChannel() throws Exception {
		ChargeActivity charge = openCharge(null);
		tapChannel(charge, 2);
		((android.widget.EditText) charge.findViewById(20002)).setText("15");
		charge.findViewById(20006).performClick();
		for (int i = 0; i < 200 && charge.result == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		Thread.sleep(2000); // the screen ignores a second tap within two seconds
		charge.findViewById(40002).performClick();
		tapChannel(charge, 12);
		Intent pay = null;
		for (int i = 0; i < 200 && pay == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
			Intent next = shadowOf(game.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent().getClassName().endsWith("PayActivity")) {
				pay = next;
			}
		}
		assertNotNull(pay);
		assertEquals("com.zallator.sdk.pay.PayActivity", pay.getComponent().getClassName());
		assertEquals(0.0, pay.getDoubleExtra("money", -1), 0); // the order charge(12, 0) made
	}

	@Test
	public void aChannelListLostWithTheNetworkLeavesTheChargeScreenWithoutChannels() throws Exception {
		SolvarioSDKManager.getInstance(game).showPaymentView(game, "充值", 0, "b1", "金币", "",
				"", "金币", 0, "role1", 1, null, 30, "", "");
		Intent intent = shadowOf(game).getNextStartedActivity();
		CmgeAppService.channels = null;
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
		SolvarioServiceChatTest.waitUntil(() -> charge.payChannelView != null);
		assertEquals(0, CmgeAppService.channels.length);
		assertEquals(View.GONE, charge.payChannelView.getVisibility());
		assertFalse(charge.dialog.isShowing());
	}

	/** The input of a screen with this hint, typed into as a player does. */
	static android.widget.EditText input(android.view.View view, String hint) {
		if (view instanceof android.widget.EditText && hint.equals(String.valueOf(((android.widget.EditText) view).getHint()))) {
			return (android.widget.EditText) view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				android.widget.EditText found = input(((android.view.ViewGroup) view).getChildAt(i), hint);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The yeepay answer as the SDK logs it after a card payment, once it has come. */
	private static String yeepayAnswer(String order) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("solvario_sdk")) {
			if (item.msg.contains("orderId=" + order + ",") && item.msg.contains("r1_Code=")) {
				return item.msg;
			}
		}
		return null;
	}

	@Test
	@ConscryptMode(ConscryptMode.Mode.OFF) // Robolectric's Conscrypt breaks the JDK's TLS (its EC parameters)
	public void bankCardChargeSavedCardAndUnbindGoOverTlsAndYeepayAnswersUnpaid() throws Exception {
		Logger.DEBUG = true;
		try {
			ApiClient.getInstance(game).register("card" + System.nanoTime() % 1000000, "secret1");
			ChargeActivity charge = openCharge(null);
			tapChannel(charge, 8);
			SolvarioServiceChatTest.waitUntil(() -> charge.chargeFormView != null);
			assertNotNull(charge.chargeFormView); // the TLS stand-in knows no card of this player yet
			android.view.View form = charge.chargeFormView;
			input(form, "请输入信用卡卡号").setText("");
			charge.findViewById(20001).performClick();
			assertEquals("信用卡号不能为空!", ShadowToast.getTextOfLatestToast());
			input(form, "请输入信用卡卡号").setText("6222020000001234");
			input(form, "有效期(如：09/2015输入0915)").setText("0928");
			input(form, "卡背后三位数").setText("123");
			input(form, "银行预留手机号").setText("13800000000");
			charge.findViewById(20001).performClick();
			SolvarioServiceChatTest.waitUntil(() -> charge.result != null && yeepayAnswer(charge.result.attach0) != null);
			assertTrue(yeepayAnswer(charge.result.attach0).contains("r1_Code=0,"));
			assertEquals("提交失败！", ShadowToast.getTextOfLatestToast());
			String firstOrder = charge.result.attach0;

			charge.findViewById(40001).performClick();
			tapChannel(charge, 8);
			SolvarioServiceChatTest.waitUntil(() -> charge.cardChargeView != null);
			assertNotNull(charge.cardChargeView); // the card just charged is bound now
			input(charge.cardChargeView, "卡背后三位数").setText("123");
			charge.findViewById(30001).performClick();
			SolvarioServiceChatTest.waitUntil(() -> charge.result.attach0 != null && !firstOrder.equals(charge.result.attach0)
					&& yeepayAnswer(charge.result.attach0) != null);
			assertTrue(yeepayAnswer(charge.result.attach0).contains("r1_Code=0,"));

			charge.findViewById(30002).performClick();
			SolvarioServiceChatTest.waitUntil(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
			assertTrue(charge.currentView == charge.payChannelView);
		} finally {
			Logger.DEBUG = false;
		}
	}

	@Test
	public void alipayChargeEndsUnpaid() throws Exception {
		Handler gameHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				results.add(Message.obtain(msg));
			}
		};
		ChargeActivity charge = openCharge(gameHandler);
		assertNotNull(CmgeAppService.channels);
		assertEquals(13, CmgeAppService.channels[0].paymentId);

		AdapterView<?> grid = findAdapterView(charge.payChannelView);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertTrue(charge.currentView instanceof ChargeView);
		((ChargeView) charge.currentView).getPresenter();
		charge.findViewById(20006).performClick();
		for (int i = 0; i < 200 && charge.result == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, charge.result.resultCode);
		assertNotNull(charge.result.orderId);
		Dialog latest = ShadowDialog.getLatestDialog();
		assertFalse(latest != null && latest.getClass().getSimpleName().equals("ChargePendingDialog"));

		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, results.size());
		assertEquals(30, results.get(0).what);
		PaymentCallbackInfo info = (PaymentCallbackInfo) results.get(0).obj;
		assertEquals(-1, info.statusCode);
	}
}
