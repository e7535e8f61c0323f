package com.evteza.GoldenFlower.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.kldyj.dz.R;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.JsonServer;

/** A system post the server pushes (SystemPostPush) shows as the lobby's notice, whose button does the post's action. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class NoticeTest {

	@Test
	public void aPushedPostShowsAndItsButtonOpensTheFriends() throws Exception {
		LobbyTestSupport.lobby(6701);
		JsonServer.broadcast(new JSONObject().put("type", "SystemPostPush").put("postId", 7).put("postType", 0).put("actionId", 2)
				.put("value", 0).put("info", "好友活动").put("tips", "邀请好友得金币").put("actionName", "去看看"));
		assertTrue("no notice", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d instanceof NoticeDialog && d.isShowing();
			}
		}));
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals("好友活动", ((TextView) notice.findViewById(R.id.tv_notice_content)).getText().toString());
		notice.findViewById(R.id.tv_notice_btn).performClick();
		Intent next = LobbyTestSupport.nextStarted();
		assertNotNull(next);
		assertEquals(FriendsActivity.class.getName(), next.getComponent().getClassName());
	}
}
