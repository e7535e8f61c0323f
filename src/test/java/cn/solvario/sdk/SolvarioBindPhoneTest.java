package cn.solvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import cn.solvario.sdk.util.ApiClient;
import cn.solvario.ui.BindPhoneView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.SolvarioServer;

/** Binding a phone from the personal center: an SMS code from the server, then the bind itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolvarioBindPhoneTest {

	private static void click(Activity activity, int id) {
		View view = new View(activity);
		view.setId(id);
		((View.OnClickListener) activity).onClick(view);
	}

	@Test
	public void codeThenBindSetsTheAccountsMobile() throws Exception {
		SolvarioServer.start();
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		SolvarioLoginTest.online(game);
		ApiClient client = ApiClient.getInstance(game);
		client.register("bind01", "secret8");
		client.login("bind01", "secret8", 1);

		Intent intent = new Intent(game, BindMobilePhoneActivity.class);
		intent.putExtra("type", 3);
		final BindMobilePhoneActivity bind = Robolectric.buildActivity(BindMobilePhoneActivity.class, intent).setup().get();
		BindPhoneView2 page = (BindPhoneView2) bind.currentPage;
		page.phoneInput.setText("13800138000");
		click(bind, 20001);
		SolvarioServiceChatTest.waitUntil(() -> bind.codeInfo != null);
		assertTrue(bind.codeInfo.codeSent);
		assertEquals("123456", bind.codeInfo.code);

		page.codeInput.setText("123456");
		click(bind, 20002);
		SolvarioServiceChatTest.waitUntil(() -> bind.isFinishing());
		assertTrue(bind.isFinishing());
		assertEquals("13800138000", CmgeAppService.currentAccount.mobile);
	}
}
