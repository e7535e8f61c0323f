package com.evteza.GoldenFlower.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.GameActivity;
import com.kldyj.dz.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.LobbyJsonHandlers;

/**
 * The arena, from the lobby's arena button: a match room's dialog shows the fee that entering charges
 * (room lists A and B agree) and joins the match room; the match rank shows the day's list with the first
 * three on the podium; a player who placed claims the match award once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MatchTest {

	private static LobbyActivity arena(int userId) throws Exception {
		LobbyActivity lobby = LobbyTestSupport.shown(userId);
		// The arena's dialogs open at most once every few seconds of the app's clock.
		LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return GameApplication.getInstance().getServerTime() > 3;
			}
		});
		LobbyTestSupport.tap(lobby, 549, 103);
		LobbyTestSupport.idle(300);
		return lobby;
	}

	@Test
	public void aMatchShowsTheFeeItChargesAndIsJoined() throws Exception {
		LobbyJsonHandlers.matchPlayed(1200, 6601, 100);
		LobbyActivity lobby = arena(6601);
		LobbyTestSupport.tap(lobby, 25, 103);
		Dialog desc = ShadowDialog.getLatestDialog();
		assertTrue(desc instanceof MatchDescDialog);
		assertEquals("报名费 : 2000", ((TextView) desc.findViewById(R.id.tv_match_join_cost)).getText().toString());
		desc.findViewById(R.id.iv_join_match).performClick();
		AlertDialog lastMinutes = ShadowAlertDialog.getLatestAlertDialog();
		if (lastMinutes != null && lastMinutes.isShowing()) {
			lastMinutes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		Intent next = LobbyTestSupport.nextStarted();
		assertNotNull(next);
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(17, next.getExtras().getInt("dwRoomIndex"));
		assertEquals(2000, GameApplication.getInstance().getRoomInfo().getLevel());

		lobby = LobbyTestSupport.lobby(6601);
		lobby.openMatchRank();
		final MatchRankDialog rank = (MatchRankDialog) LobbyTestSupport.openNext();
		assertTrue("no podium", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((TextView) rank.findViewById(R.id.tv_rank_name)).getText().toString().startsWith("player");
			}
		}));
		assertEquals(24, LobbyTestSupport.lastRequest("TopListReq").getInt("topID"));
	}

	@Test
	public void aPlacedPlayerClaimsTheMatchAwardOnce() throws Exception {
		LobbyJsonHandlers.matchPlayed(1230, 6602, 1000000);
		LobbyActivity lobby = arena(6602);
		LobbyTestSupport.tap(lobby, 424, 422); // the get button's middle, below the open rooms
		final MatchAwardActivity award = (MatchAwardActivity) LobbyTestSupport.openNext();
		assertTrue("no daily list", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "1".equals(((TextView) award.findViewById(R.id.tv_my_place)).getText().toString());
			}
		}));
		final int gold = GameApplication.getInstance().getSlotZ();
		award.findViewById(R.id.iv_reward_get).performClick();
		assertTrue("no award", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return GameApplication.getInstance().getSlotZ() == gold + 30000;
			}
		}));
		award.findViewById(R.id.iv_reward_get).performClick();
		assertTrue("claimed twice", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// the list the claim reloads says "got"; a claim sent anyway is refused by the server
				String toast = ShadowToast.getTextOfLatestToast();
				return "您已经领取了奖励哦！".equals(toast) || "没有可领取的奖励".equals(toast);
			}
		}));
		assertEquals(gold + 30000, GameApplication.getInstance().getSlotZ());

		// The per-match tab: the player's own row has the phone-bill award of the match placed in.
		award.findViewById(R.id.iv_rank_btn_win).performClick();
		assertTrue("no match list", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ListView list = RankTest.findList(award);
				return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 1 && "比赛时间".equals(
						((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_rank_text_1)).getText().toString());
			}
		}));
		ListView list = RankTest.findList(award);
		list.getAdapter().getView(1, null, list).findViewById(R.id.iv_rank_award).performClick();
		Dialog phone = LobbyTestSupport.dialog(PhoneNumberDialog.class);
		assertNotNull("no phone dialog", phone);
		((EditText) phone.findViewById(R.id.et_shop_charge_num)).setText("13800000000");
		((EditText) phone.findViewById(R.id.et_shop_charge_num_confirm)).setText("13800000000");
		phone.findViewById(R.id.iv_shop_charge_confirm).performClick();
		assertTrue("match award not claimed", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "恭喜你获得比赛场1230期奖励,请查收！".equals(ShadowToast.getTextOfLatestToast());
			}
		}));
	}
}
