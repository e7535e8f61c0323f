package cn.solvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.solvario.sdk.util.ApiClient;
import cn.solvario.ui.ContactView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.SolvarioServer;

/** The float ball's menu opens the personal center; a page whose config is missing loads it from the server first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolvarioPersonalCenterTest {
	private Activity game;

	@Before
	public void setUp() throws Exception {
		SolvarioServer.start();
		game = Robolectric.buildActivity(Activity.class).setup().get();
		SolvarioLoginTest.online(game);
	}

	static View find(View view, String text, Class<?> type) {
		if ((text != null && view instanceof TextView && text.equals(((TextView) view).getText().toString()))
				|| (type != null && type.isInstance(view))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void floatMenuOpensAccountPanelAndContactPageLoadsItsConfig() throws Exception {
		ApiClient client = ApiClient.getInstance(game);
		client.register("center01", "secret3");
		assertEquals(0, client.login("center01", "secret3", 1).resultCode);
		CmgeAppService.configInfo = null;

		SolvarioSDKManager.getInstance(game).showFloatView(game, 0, 0);
		find(FloatBallManager.getInstance(game).menuPanel, "帐号管理", null).performClick();
		Intent intent = shadowOf(game.getApplication()).getNextStartedActivity();
		assertEquals(PersonalcenterActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("type", 0));

		PersonalcenterActivity center = Robolectric.buildActivity(PersonalcenterActivity.class, intent).setup().get();
		View root = center.getWindow().getDecorView();
		assertNotNull(find(root, "center01", null));

		assertNull(find(root, null, ContactView.class));
		View contact = new View(center);
		contact.setId(5);
		center.onClick(contact);
		for (int i = 0; i < 200 && find(center.getWindow().getDecorView(), null, ContactView.class) == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertNotNull(CmgeAppService.configInfo);
		assertNotNull(find(center.getWindow().getDecorView(), null, ContactView.class));
	}
}
