package com.evteza.GoldenFlower.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Accounts;
import standin.LoginServer;
import standin.WebServer;

/**
 * The player's own screens: the profile shows what GetUserInfoReq returns, the hall speaker sends its
 * text (SpeakerMsgReq), the settings, help and update open, and switching the account goes back to the
 * logo screen with "switch".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ProfileTest {

	@Test
	public void theProfileSpeakerAndMenus() throws Exception {
		LobbyActivity lobby = LobbyTestSupport.lobby(6501);
		lobby.openUserInfo();
		final InformationActivity info = (InformationActivity) LobbyTestSupport.openNext();
		assertTrue("no profile", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "player6501".equals(((TextView) info.findViewById(R.id.tv_user_nick)).getText().toString());
			}
		}));
		assertEquals(6501, LobbyTestSupport.lastRequest("GetUserInfoReq").getInt("friendUserID"));
		info.finish();

		EditText speaker = (EditText) lobby.findViewById(R.id.speacker_input);
		speaker.setText("大家好");
		speaker.onEditorAction(EditorInfo.IME_ACTION_SEND);
		assertTrue("no speaker", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// an earlier test's speaker message may be the last one until this one arrives
				return LobbyTestSupport.lastRequest("SpeakerMsgReq") != null
						&& LobbyTestSupport.lastRequest("SpeakerMsgReq").toString().contains("大家好");
			}
		}));
		assertTrue(LobbyTestSupport.lastRequest("SpeakerMsgReq").toString().contains("大家好"));

		lobby.openSettingDialog();
		assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
		lobby.switchAccount();
		Intent next = LobbyTestSupport.nextStarted();
		assertEquals(LogoActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("switch", false));
	}

	/** The lobby's avatar opens the player's profile, shown once the server's answer came. */
	static InformationActivity profile(LobbyActivity lobby, final String nick) throws Exception {
		LobbyTestSupport.tap(lobby, 30, 30);
		final InformationActivity info = (InformationActivity) LobbyTestSupport.openNext();
		assertTrue("no profile", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return nick.equals(((TextView) info.findViewById(R.id.tv_user_nick)).getText().toString());
			}
		}));
		return info;
	}

	@Test
	public void aNewPictureIsUploadedAndShownInTheLobby() throws Exception {
		InformationActivity info = profile(LobbyTestSupport.shown(6502), "player6502");
		info.findViewById(R.id.iv_user_picture).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.edit_userhead).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// The gallery answers with a picture, the crop with its 200 x 200 cut.
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
		Bitmap cut = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		cut.eraseColor(Color.MAGENTA);
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cut));
		final File head = new File(GoldenFUtils.getFriendUserHeadPath() + "/6502.jpg");
		final byte[] sent = Files.readAllBytes(head.toPath());
		assertTrue("not uploaded", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return WebServer.files.containsKey("/pic/avatar/0/6502.jpg");
			}
		}));
		// On another phone the lobby fetches the player's picture from the server.
		assertTrue(head.delete());
		LobbyTestSupport.lobby(6502);
		assertTrue("not shown", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return head.exists() && Arrays.equals(sent, Files.readAllBytes(head.toPath()));
			}
		}));
	}

	@Test
	public void aGiftIsSentFromAFansPlace() throws Exception {
		Accounts.player(6504, null).friends.add(6503);
		InformationActivity info = profile(LobbyTestSupport.shown(6503), "player6503");
		final int gold = GameApplication.getInstance().getSlotZ();
		info.findViewById(R.id.iv_fan_first).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue("no gift", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return GameApplication.getInstance().getSlotZ() == gold - 1000;
			}
		}));
		assertEquals(6504, LobbyTestSupport.lastRequest("SendGiftReq").getInt("friendUserID"));
		assertEquals(201000, Accounts.player(6504, null).gold);
	}

	@Test
	public void anUpdateIsOfferedOnlyToAnOlderClient() throws Exception {
		LobbyTestSupport.shown(6505);
		assertNull(GameApplication.getInstance().getDownloadUrl());
		LoginServer.latestVersion = "99.0";
		try {
			LobbyActivity lobby = LobbyTestSupport.shown(6505);
			// the update button, below the notice button
			LobbyTestSupport.tap(lobby, 712, 112);
			assertTrue(LobbyTestSupport.latestDialogText(), LobbyTestSupport.latestDialogText().startsWith("有新版99.0"));
		} finally {
			LoginServer.latestVersion = null;
		}
	}
}
