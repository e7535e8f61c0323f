package com.evteza.GoldenFlower.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.kldyj.dz.R;

import java.util.concurrent.Callable;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Accounts;
import standin.GameTableServer;
import standin.WrcServer;

/**
 * The rank screen, from the lobby's rank button: each tab lists the players in the order of the figures
 * it names (the day's charge and gems, gold, gifts received and their value, the day's winnings and gold);
 * the hands played show there and in the profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RankTest {

	/** Each row's third and fourth columns (row 0 is the list's head). */
	private static long[][] rows(RankActivity rank) {
		ListView list = findList(rank);
		long[][] rows = new long[list.getAdapter().getCount() - 1][];
		for (int i = 0; i < rows.length; i++) {
			View row = list.getAdapter().getView(i + 1, null, list);
			rows[i] = new long[] { Long.parseLong(((TextView) row.findViewById(R.id.tv_rank_text_3)).getText().toString()),
					Long.parseLong(((TextView) row.findViewById(R.id.tv_rank_text_4)).getText().toString()) };
		}
		return rows;
	}

	@Test
	public void eachTabListsThePlayersByItsFigures() throws Exception {
		Accounts.player(6102, null).gems = 70;
		LobbyTestSupport.lobby(6102);
		Accounts.player(6101, null).gold = 900000;
		LobbyActivity lobby = LobbyTestSupport.shown(6101);
		LobbyTestSupport.tap(lobby, 653, 404);
		final RankActivity rank = (RankActivity) LobbyTestSupport.openNext();
		// Each tab's head over the figures it orders by (the fourth column first), and a row it must hold.
		final Object[][] tabs = { { R.id.iv_rank_btn_charge, "宝石数", 70L, 0L }, { R.id.iv_rank_btn_gift, "礼物数量", 0L, 0L },
				{ R.id.iv_rank_btn_win, "金币", 900000L, 0L } };
		for (final Object[] tab : tabs) {
			rank.findViewById((Integer) tab[0]).performClick();
			assertTrue("no list " + tab[1], LobbyTestSupport.until(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					ListView list = findList(rank);
					return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 2 && tab[1].equals(
							((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_rank_text_3)).getText().toString());
				}
			}));
			long[][] rows = rows(rank);
			boolean found = false;
			for (int i = 0; i < rows.length; i++) {
				found |= rows[i][0] == (Long) tab[2] && rows[i][1] == (Long) tab[3];
				assertTrue("tab " + tab[1] + " row " + i, i == 0 || rows[i - 1][1] > rows[i][1]
						|| rows[i - 1][1] == rows[i][1] && rows[i - 1][0] >= rows[i][0]);
			}
			assertTrue(tab[1] + " " + java.util.Arrays.deepToString(rows), found);
		}
	}

	/** On the card table's tests' screen: on a wider one Robolectric's legacy canvas fails on the table's spread-out chips. */
	@Test
	@Config(qualifiers = "w320dp-h470dp-port-mdpi")
	public void handsPlayedShowInTheProfileAndTheWinTab() throws Exception {
		System.setProperty("standin.game.delay", "20");
		System.setProperty("standin.wrc.bet", "8");
		System.setProperty("standin.wrc.open", "6");
		GameTableServer.startServer();
		WrcServer.startServer();
		LobbyActivity lobby = LobbyTestSupport.shown(6103);
		Accounts.Player me = Accounts.player(6103, null);
		// Three aces for the player: the first hand is won; once it is, three aces for a robot: the second is lost.
		System.setProperty("standin.game.deck", "2,21,41,1,17,33,3,23,60");
		Thread deal = new Thread(() -> {
			while (Accounts.wonToday(me) <= 0) {
				LockSupport.parkNanos(10000000L);
			}
			System.setProperty("standin.game.deck", "1,17,33,2,21,41,3,23,60");
		});
		deal.setDaemon(true);
		deal.start();
		int gold;
		try {
			com.evteza.GoldenFlower.game.GameTour.play(lobby);
			gold = me.gold;
			com.evteza.GoldenFlower.wanren.WrcTour.play(lobby);
		} finally {
			System.clearProperty("standin.game.deck");
		}
		final int round = me.gold - gold;
		while (LobbyTestSupport.nextStartedNow() != null) {
			// the lobby again, as the tables went back to it
		}
		InformationActivity info = ProfileTest.profile(lobby, "player6103");
		assertEquals("赢:" + (round > 0 ? 2 : 1), ((TextView) info.findViewById(R.id.tv_user_win_cnt)).getText().toString());
		assertEquals("输:" + (round < 0 ? 2 : 1), ((TextView) info.findViewById(R.id.tv_user_lost_cnt)).getText().toString());
		// the won hand brings 300 (the pot less the player's bets), the lost one costs 900
		assertEquals("最大赢注:" + Math.max(round, 300), ((TextView) info.findViewById(R.id.tv_user_max_win)).getText().toString());
		info.finish();
		LobbyTestSupport.tap(lobby, 653, 404);
		final RankActivity rank = (RankActivity) LobbyTestSupport.openNext();
		rank.findViewById(R.id.iv_rank_btn_win).performClick();
		assertTrue("no row", LobbyTestSupport.until(() -> {
			ListView list = findList(rank);
			boolean found = false;
			if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 1 && "单日赢取".equals(
					((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_rank_text_4)).getText().toString())) {
				for (long[] row : rows(rank)) {
					found |= row[0] == me.gold && row[1] == 300 - 900 + round;
				}
			}
			return found;
		}));
	}

	static ListView findList(android.app.Activity rank) {
		android.view.ViewGroup box = (android.view.ViewGroup) rank.findViewById(R.id.rank_content_box);
		return box == null ? null : (ListView) box.findViewById(R.id.rank_listview);
	}
}
