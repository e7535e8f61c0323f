package com.zallator.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.GridView;

import com.zallator.sdk.activity.ActivityCallback;
import com.zallator.sdk.activity.GiftCashActivity;
import com.zallator.sdk.activity.GiftCashItem;
import com.zallator.sdk.common.info.PayConfig;
import com.zallator.sdk.pay.PayActivity;
import com.zallator.sdk.pay.WebViewActivity;
import com.zallator.sdk.pay.ZallatorPayListener;
import com.zallator.sdk.pay.common.entity.PayCallbackInfo;
import com.zallator.sdk.pay.flow.SmsPayController;
import com.zallator.sdk.utils.ResUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.ZallatorServer;

/** The pay SDK's jobs, each through ZallatorSdkManager as the solvario SDK calls it, against the loopback stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ZallatorSdkTest {
	private Activity game;
	private final List<PayCallbackInfo> results = new ArrayList<PayCallbackInfo>();
	private final ZallatorPayListener listener = new ZallatorPayListener() {
		@Override
		public void onPayFinish(PayCallbackInfo info) {
			results.add(info);
		}
	};

	@Before
	public void setUp() throws Exception {
		ZallatorServer.start();
		ZallatorServer.setPaid(false);
		ZallatorServer.setChannels(true);
		// Robolectric's device has no connected network until one is set.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		PayConfig.payType3And6Enabled = 1;
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("timed out", condition.call());
	}

	@Test
	public void initLogsInFastAndHandsTheChargeIdsToTheCallback() throws Exception {
		final Object[] answer = new Object[3];
		ZallatorSdkManager.getInstance().initSdk(game, new InitSdkCallback() {
			@Override
			public void callback(int code, String msg, JSONObject json) {
				answer[0] = code;
				answer[1] = json;
			}
		});
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return answer[0] != null;
			}
		});
		assertEquals(0, answer[0]);
		assertEquals("17", ((JSONObject) answer[1]).getString("c"));
		assertTrue(((JSONObject) answer[1]).getString("a").startsWith("guest"));
	}

	private PayActivity openPay() throws Exception {
		ZallatorSdkManager.getInstance().pay(game, "p1", 6, "充值", "cb", listener);
		Intent intent = shadowOf(game).getNextStartedActivity();
		final PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pay.chargeLists != null || !results.isEmpty();
			}
		});
		return pay;
	}

	@Test
	public void payListsTheServedChannelsThatPayConfigAllowsAndBackGivesMinusOne() throws Exception {
		PayConfig.payType3And6Enabled = 0;
		PayActivity pay = openPay();
		assertEquals(1, pay.chargeLists.length);
		assertEquals(17, pay.chargeLists[0].getPaymentId());
		pay.onBackPressed();
		assertEquals(1, results.size());
		assertEquals(-1, results.get(0).statusCode);
		assertTrue(pay.isFinishing());
	}

	@Test
	public void aPayListWithoutChannelsEndsThePaymentAsFailed() throws Exception {
		ZallatorServer.setChannels(false);
		openPay();
		assertEquals(1, results.size());
		assertEquals(-1, results.get(0).statusCode);
	}

	@Test
	public void smsPaySendsTheChannelsSmsAndEndsWhenItIsSent() throws Exception {
		PayActivity pay = openPay();
		// The pay list opens on the first channel, the SMS one, whose panel lists its SMS channels.
		GridView grid = (GridView) pay.findViewById(ResUtil.getId(pay, "zallator_pay_detail_smschannel"));
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(grid, 0, 0);
		assertEquals("10658000", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("PAY6", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		SmsPayController.current.onSmsSent(false);
		assertEquals(-1, results.get(0).statusCode);
		assertTrue(pay.isFinishing());
	}

	@Test
	public void webPayBackTellsTheCallerItWasCancelled() {
		final List<Object> messages = new ArrayList<Object>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(msg.what + ":" + msg.obj);
			}
		};
		WebViewActivity.start(game, handler, 7, "http://127.0.0.1:" + ZallatorServer.PORT + "/help", "Help");
		Intent intent = shadowOf(game).getNextStartedActivity();
		ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
		web.get().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("7:已取消", messages.get(0));
	}

	@Test
	public void webPayBackBeforeThePageIsReadReportsAFailure() {
		final List<Object> messages = new ArrayList<Object>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(msg.what + ":" + msg.obj);
			}
		};
		WebViewActivity.startWithOptions(game, handler, 8, "http://127.0.0.1:" + ZallatorServer.PORT + "/help", "Pay",
				null, new String[] { "paid" }, 1);
		Intent intent = shadowOf(game).getNextStartedActivity();
		ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
		web.get().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("8:fail", messages.get(0));
	}

	@Test
	public void giftCashClaimOfAFreeGiftReachesTheCallback() throws Exception {
		GiftCashItem item = new GiftCashItem();
		item.fromJson(new JSONObject().put("a", 1).put("b", "Welcome gift").put("d", GiftCashItem.TYPE_ONE));
		GiftCashActivity.setItems(new GiftCashItem[] { item });
		final List<String> calls = new ArrayList<String>();
		GiftCashActivity.setCallback(new ActivityCallback() {
			@Override
			public void callback(int status, String desc, String orderId) {
				calls.add(status + ":" + orderId);
			}
		});
		GiftCashActivity gifts = Robolectric.buildActivity(GiftCashActivity.class).setup().get();
		View claim = gifts.findViewById(ResUtil.getId(gifts, "zallator_activity_list_item_btn"));
		claim.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !calls.isEmpty();
			}
		});
		assertEquals(ActivityCallback.SUCCEEDED + ":order-1", calls.get(0));
	}

	@Test
	public void noticesFetchedOnTheDailyAlarmBecomeNotifications() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(app.getPackageName() + ".sdk.alarmaction"));
		final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(nm).size() > 0;
			}
		});
		assertNotNull(shadowOf(nm).getAllNotifications().get(0));
	}
}
