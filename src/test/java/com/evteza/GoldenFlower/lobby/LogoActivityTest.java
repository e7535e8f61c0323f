package com.evteza.GoldenFlower.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import cn.solvario.sdk.LoginCallbackInfo;

import com.evteza.GoldenFlower.com.GameApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: the logo starts the app's background work, opens the SDK's login and hands its result to the game login. */
@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

	static Intent nextScreen() throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	static LoginCallbackInfo result(int status) {
		LoginCallbackInfo info = new LoginCallbackInfo();
		info.statusCode = status;
		info.userId = 77;
		info.userName = "player77";
		info.desc = "d";
		info.timestamp = "1700000000";
		info.sign = "s";
		return info;
	}

	@Test
	public void theSdkLoginResultOpensTheGameLogin() throws Exception {
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		assertTrue(GameApplication.getInstance().isInitialized());
		assertEquals(120, GameApplication.getInstance().getBrightness());
		assertTrue(nextScreen().getComponent().getClassName().startsWith("cn.solvario.sdk."));

		logo.handler.obtainMessage(20, result(0)).sendToTarget();
		Intent gameLogin = nextScreen();
		assertEquals(GameLoginActivity.class.getName(), gameLogin.getComponent().getClassName());
		assertEquals(77, gameLogin.getBundleExtra("login_msg").getInt("user_id"));
		assertEquals("s", gameLogin.getBundleExtra("login_msg").getString("sign"));
		assertTrue(logo.isFinishing());
	}

	@Test
	public void aCancelledSdkLoginAsksToLogInAgain() throws Exception {
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		nextScreen();
		logo.handler.obtainMessage(20, result(-1)).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(!logo.isFinishing());
	}
}
