package cn.solvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.solvario.sdk.util.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.SolvarioServer;

/** The game's account checks after login: valid user, VIP and the SMS amounts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolvarioAccountChecksTest {

	@Test
	public void validUserVipAndSmsAmountsComeFromTheServer() throws Exception {
		SolvarioServer.start();
		final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		SolvarioLoginTest.online(game);
		ApiClient client = ApiClient.getInstance(game);
		client.register("check01", "secret6");
		client.login("check01", "secret6", 1);
		SolvarioSDKManager manager = SolvarioSDKManager.getInstance(game);

		manager.getValidatedUser(3);
		SolvarioServiceChatTest.waitUntil(() -> game.getSharedPreferences("ValiUser", 0).getBoolean("3", false));
		assertTrue(game.getSharedPreferences("ValiUser", 0).getBoolean("3", false));

		CmgeAppService.vipInfo = null;
		manager.isVIP("server1");
		SolvarioServiceChatTest.waitUntil(() -> CmgeAppService.vipInfo != null);
		assertNotNull(CmgeAppService.vipInfo);

		final List<Message> amounts = new ArrayList<Message>();
		CmgeAppService.amounts = "";
		manager.getSMSAmounts("app1", new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				amounts.add(Message.obtain(msg));
			}
		}, 40);
		SolvarioServiceChatTest.waitUntil(() -> !amounts.isEmpty());
		assertEquals(40, amounts.get(0).what);
		assertEquals("10,20,30,50,100", amounts.get(0).obj);
	}
}
