package com.evteza.GoldenFlower.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.kldyj.dz.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rank screen asks the server for each list it shows (TopListReq) and lists its players. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RankTest {

	@Test
	public void theRankListsThePlayersTheServerRanks() throws Exception {
		LobbyActivity lobby = LobbyTestSupport.lobby(6101);
		lobby.openRank();
		final RankActivity rank = (RankActivity) LobbyTestSupport.openNext();
		assertNotNull(rank);
		assertTrue("no rank list", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ListView list = findList(rank);
				return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
			}
		}));
		assertEquals(10, LobbyTestSupport.lastRequest("TopListReq").getInt("topID"));
		String place = ((TextView) rank.findViewById(R.id.tv_my_place)).getText().toString();
		assertTrue(place, place.matches("[1-9][0-9]*"));
	}

	static ListView findList(RankActivity rank) {
		android.view.ViewGroup box = (android.view.ViewGroup) rank.findViewById(R.id.rank_content_box);
		return box == null ? null : (ListView) box.findViewById(R.id.rank_listview);
	}
}
