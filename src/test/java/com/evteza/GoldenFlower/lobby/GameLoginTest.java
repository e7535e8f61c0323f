package com.evteza.GoldenFlower.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.evteza.GoldenFlower.com.GameApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.LoginServer;

/** The game login: the binary login socket against the stand-in, on to the lobby or to the error dialogs. */
@RunWith(RobolectricTestRunner.class)
public class GameLoginTest {

	@BeforeClass
	public static void startServer() {
		new LoginServer().start();
	}

	static GameLoginActivity login(int userId, String sign) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Bundle msg = new Bundle();
		msg.putInt("user_id", userId);
		msg.putString("user_name", "player" + userId);
		msg.putString("desc", "");
		msg.putString("timestamp", "1700000000");
		msg.putString("sign", sign);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameLoginActivity.class).putExtra("login_msg", msg);
		return Robolectric.buildActivity(GameLoginActivity.class, intent).setup().get();
	}

	/** Runs the main looper until the next activity starts or a dialog shows. */
	static Intent waitForScreen() throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing()) {
				return null;
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void loginOpensTheLobbyWithTheServersRoomsAndPlayer() throws Exception {
		login(5001, "signed");
		Intent next = waitForScreen();
		assertNotNull("no screen after login", next);
		assertEquals(LobbyActivity.class.getName(), next.getComponent().getClassName());
		GameApplication app = GameApplication.getInstance();
		assertNotNull(app.getSid());
		assertEquals(5001, app.getUserId());
		assertEquals(11, app.getRoomList().size());
		assertEquals(3, app.getRoomSettings().size());
		assertEquals(200000, app.getGold());
		assertTrue(app.isWrcRoomOpen() && app.isApRoomOpen());
	}

	@Test
	public void aBannedPlayerGetsTheBanDialogAndStays() throws Exception {
		LoginServer.ban(5002, 7);
		login(5002, "signed");
		assertEquals(null, waitForScreen());
		String text = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(text, text.contains("封号") && text.contains("7天"));
	}

	@Test
	public void aRefusedLoginOffersToLogInAgain() throws Exception {
		login(5003, "");
		assertEquals(null, waitForScreen());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("登录失败"));
	}
}
