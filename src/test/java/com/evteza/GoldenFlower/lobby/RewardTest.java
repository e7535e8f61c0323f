package com.evteza.GoldenFlower.lobby;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Rewards and tasks: the activity centre lists the server's activities, an activity's award is
 * taken once (ReceiveActivityAwardReq) and the task centre lists the tasks (EnterTaskCenterReq).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RewardTest {

	@Test
	public void anActivitysAwardIsTakenAndTheTasksListed() throws Exception {
		LobbyActivity lobby = LobbyTestSupport.lobby(6401);
		lobby.openReward();
		final RewardActivity reward = (RewardActivity) LobbyTestSupport.openNext();
		assertTrue("no activities", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return reward.actListView.getAdapter() != null && reward.actListView.getAdapter().getCount() == 2;
			}
		}));
		reward.requestActivityDetail(1);
		assertTrue("no detail", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return reward.findViewById(R.id.tv_btn_get) != null && reward.findViewById(R.id.tv_btn_get).isEnabled();
			}
		}));
		final int gold = GameApplication.getInstance().getSlotZ();
		reward.findViewById(R.id.tv_btn_get).performClick();
		assertTrue("no award", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return GameApplication.getInstance().getSlotZ() == gold + 5000;
			}
		}));

		reward.findViewById(R.id.reward_daytask).performClick();
		assertTrue("no tasks", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ListView tasks = (ListView) reward.findViewById(R.id.task_listview);
				return tasks != null && tasks.getAdapter() != null && tasks.getAdapter().getCount() == 1;
			}
		}));
	}
}
