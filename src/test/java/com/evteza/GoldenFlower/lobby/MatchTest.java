package com.evteza.GoldenFlower.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evteza.GoldenFlower.game.GameActivity;
import com.kldyj.dz.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The arena: a match's dialog lists its awards (getTopMatchAwardsInfoReq) and joins the match room;
 * the match rank shows the day's list (TopListReq) with the first three on the podium.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MatchTest {

	@Test
	public void aMatchIsJoinedAndItsRankShown() throws Exception {
		LobbyActivity lobby = LobbyTestSupport.lobby(6601);
		final MatchDescDialog desc = new MatchDescDialog(lobby, 1);
		desc.show();
		assertTrue("no awards", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ListView awards = (ListView) desc.findViewById(R.id.lv_reward_content);
				return awards.getAdapter() != null && awards.getAdapter().getCount() == 3;
			}
		}));
		desc.findViewById(R.id.iv_join_match).performClick();
		AlertDialog lastMinutes = ShadowAlertDialog.getLatestAlertDialog();
		if (lastMinutes != null && lastMinutes.isShowing()) {
			lastMinutes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		Intent next = LobbyTestSupport.nextStarted();
		assertNotNull(next);
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(17, next.getExtras().getInt("dwRoomIndex"));

		lobby = LobbyTestSupport.lobby(6601);
		lobby.openMatchRank();
		final MatchRankDialog rank = (MatchRankDialog) LobbyTestSupport.openNext();
		assertNotNull(rank);
		assertTrue("no podium", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((TextView) rank.findViewById(R.id.tv_rank_name)).getText().toString().startsWith("player");
			}
		}));
		assertEquals(24, LobbyTestSupport.lastRequest("TopListReq").getInt("topID"));
	}
}
