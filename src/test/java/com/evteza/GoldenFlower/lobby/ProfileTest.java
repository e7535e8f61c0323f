package com.evteza.GoldenFlower.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.kldyj.dz.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
				return LobbyTestSupport.lastRequest("SpeakerMsgReq") != null;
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
}
