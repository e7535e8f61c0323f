package com.evteza.GoldenFlower.lobby;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Rewards and tasks: the activity centre lists the server's activities, an activity's award is
 * taken once (ReceiveActivityAwardReq) and the task centre lists the tasks (EnterTaskCenterReq); an
 * exchange code the server holds is rewarded, another refused; the lobby's VIP button shows the presents.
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
				return reward.actListView.getAdapter() != null && reward.actListView.getAdapter().getCount() == 3;
			}
		}));
		reward.actListView.performItemClick(null, 0, 0);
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

	@Test
	public void vipShowsTheLoginPresents() throws Exception {
		LobbyActivity lobby = LobbyTestSupport.shown(6402);
		LobbyTestSupport.tap(lobby, 94, 48);
		final android.app.Dialog presents = LobbyTestSupport.dialog(ActivityRewardDialog.class);
		assertNotNull("no presents dialog", presents);
		assertTrue("no presents", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "每日登录".equals(((TextView) presents.findViewById(R.id.tv_activity_title)).getText().toString())
						&& presents.findViewById(R.id.tv_btn_get).isEnabled();
			}
		}));
	}

	@Test
	public void aKnownExchangeCodeIsRewardedAndAnUnknownOneRefused() throws Exception {
		LobbyActivity lobby = LobbyTestSupport.shown(6403);
		LobbyTestSupport.tap(lobby, 28, 404);
		final RewardActivity reward = (RewardActivity) LobbyTestSupport.openNext();
		assertTrue("no activities", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return reward.actListView.getAdapter() != null && reward.actListView.getAdapter().getCount() == 3;
			}
		}));
		reward.actListView.performItemClick(null, 2, 2);
		assertTrue("no code input", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return reward.codeInput != null;
			}
		}));
		reward.codeInput.setText("NOSUCHCODE");
		reward.findViewById(R.id.tv_btn_check).performClick();
		assertTrue("not refused", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "兑换活动奖励失败：兑换码无效".equals(ShadowToast.getTextOfLatestToast());
			}
		}));
		final int gold = GameApplication.getInstance().getSlotZ();
		reward.codeInput.setText("GF8888");
		reward.findViewById(R.id.tv_btn_check).performClick();
		assertTrue("not rewarded", LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return GameApplication.getInstance().getSlotZ() == gold + 8888;
			}
		}));
	}
}
