/*
 * Shows a match's details and handles sign-up. onCreate reads the match config at position
 * matchIndex - 1, loads one bitmap per rankIcons entry, and fills the fee, title, opening hours
 * and current round from the config and server time. It then asks the server for the award list;
 * AwardsInfoCallback fills awards and awardsAdapter, and the handler's ListUpdateHandler puts them
 * on screen. Pressing join checks the opening hours and balance, then enters the room directly or
 * asks first when few minutes remain.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.response.RoomSettings;
import com.evteza.b.ReceiveListener;
import com.evteza.c.a.RankRequests;
import com.evteza.d.b.a.LobbyListResponse;
import com.kldyj.dz.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 比赛描述对话框
 */
public final class MatchDescDialog extends Dialog implements View.OnClickListener {
	// 关闭按钮
	ImageView closeButton;
	// 报名按钮
	ImageView joinButton;
	// 名次奖品列表
	ListView rewardList;
	// 游戏配置
	RoomSettings matchConfig;
	/**
	 * One-based: it picks config and title entries at matchIndex - 1, and the room entered is
	 * matchIndex + 16.
	 */
	int matchIndex = 1;
	// 比赛标题
	TextView titleView;
	// 比赛开放场次
	TextView openNumView;
	// 比赛开演时段
	TextView openDatesView;
	// 比赛开演时间
	TextView openTimeView;
	// 比赛最大带入
	TextView maxTokenView;
	// 奖励名次数量
	TextView rankMaxView;
	// 报名费
	TextView joinCostView;
	// 报名费图标
	ImageView costIcon;
	// 奖励列表
	LobbyListResponse awardsStore = new LobbyListResponse();
	/**
	 * Replaced by a new list on each awards response; ListUpdateHandler shows its size as the
	 * number of ranked places.
	 */
	List awards = new ArrayList();
	AwardListAdapter awardsAdapter = null;
	/**
	 * Position i holds the bitmap loaded from rankIcons[i], so the indexes passed to getRankBitmap
	 * refer to rankIcons order.
	 */
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	// 大赛名次标记
	int[] rankIcons = { R.drawable.rank_num_1, R.drawable.rank_num_2,
			R.drawable.rank_num_3, R.drawable.rank_num_defalut,
			R.drawable.lobby_gold_icon, R.drawable.lobby_gem_icon,
			R.drawable.rank_award_1, R.drawable.rank_award_2,
			R.drawable.rank_award_3, R.drawable.rank_award_4,
			R.drawable.user_exchange_icon, R.drawable.rank_award_5,
			R.drawable.rank_award_7, R.drawable.rank_award_8,
			R.drawable.rank_award_9, R.drawable.rank_award_10 };

	public MatchDescDialog(Context cc, int mi) {
		super(cc, R.style.Login_Fullscreen);
		matchIndex = mi;
		context = cc;
	}

	/**
	 * An index above the list size falls back to the bitmap at position 4, loaded from
	 * lobby_gold_icon.
	 */
	final Bitmap getRankBitmap(int index) {
		return index > bitmaps.size() ? bitmaps.get(4) : bitmaps.get(index);
	}

	/**
	 * Created while the dialog is constructed, so its messages run on that thread's looper; the
	 * list view is only updated through it.
	 */
	Handler handler = new ListUpdateHandler(this);

	Context context;

	@Override
	public final void dismiss() {
		super.dismiss();
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// 报名
		case R.id.iv_join_match:
			SimpleDateFormat format = new SimpleDateFormat("HH.mm");
			String data = format.format(new Date(GameApplication.getInstance()
					.getServerTime() * 1000L));
			// The formatted server time, such as "14.58", splits into hour and minute. With a
			// 15-minute match length from getMinLevel(), timeleft = 15 - 58 % 15 = 2.
			String[] times = data.split("\\.");
			// 距离比赛截止剩余时间
			int timeleft = matchConfig.getMinLevel()
					- (Integer.parseInt(times[1]) % matchConfig.getMinLevel());
			// 当前时间是否在比赛开放时段内
			int timenow = Integer.parseInt(times[0]);
			// 如果不在比赛开放时段
			if (timenow < matchConfig.getMaxLevel()
					|| timenow > matchConfig.getTimeLimit()) {
				// The match is closed when the hour is before getMaxLevel() or after
				// getTimeLimit(); both hours are inclusive, so with 10 and 22 any time up to 22:59
				// passes.
				Toast.makeText(context, "比赛暂未开放，敬请期待", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// 报名费校验
			// 如果报名费大于零，则使用钻石报名
			if (matchConfig.getMinChips() > 0
					&& GameApplication.getInstance().getGem() >= matchConfig
							.getMinChips()) {
			}
			// 如果报名费等于零，则使用金币报名
			else if (matchConfig.getMaxPlayers() > 0
					&& GameApplication.getInstance().getSlotZ() >= matchConfig
							.getMaxPlayers()
					&& GameApplication.getInstance().getSlotZ() > matchConfig
							.getBaseBet()) {

			} else {
				// Reached when neither check passes; a match with a gem fee but too few gems still
				// goes through the gold check.
				Toast.makeText(this.context, "您的金币不足", Toast.LENGTH_SHORT)
						.show();
				int goldneed = 0;
				if (matchConfig.getMinChips() > 0) {
					// The gem shortfall is scaled by 1000: fee 5 with 2 gems gives 3000.
					goldneed = (matchConfig.getMinChips() - GameApplication
							.getInstance().getGem())
							* 1000;
				} else {
					// For a gold fee the shortfall is passed as is, such as fee 2000 with 500 gold
					// giving 1500.
					goldneed = matchConfig.getMaxPlayers()
							- GameApplication.getInstance().getSlotZ();
				}
				LobbyActivity.getInstance().showRechargeDialog(goldneed);
				return;
			}
			// 报名额度通过检测
			if (timeleft > 2) {
				// More than 2 minutes left, such as 15 - 37 % 15 = 8, enters without asking.
				this.dismiss();
				LobbyActivity.getInstance().enterRoomById(matchIndex + 16);
			} else {
				// With 2 minutes or fewer left, the user confirms through ConfirmJoinListener or
				// declines.
				String text = String.format("距离比赛结束还有 %d分钟 ，确定要进入吗",
						timeleft);
				new AlertDialog.Builder(context)
						.setTitle(text)
						.setPositiveButton("参加比赛",
								new ConfirmJoinListener(this))
						.setNegativeButton("暂不参加",
								new CancelJoinListener(this)).show();
			}
			break;
		// 关闭
		case R.id.dialog_button_close:
			super.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any view is filled, because every fee, time and title value below is
		// read from this config.
		matchConfig = (RoomSettings) GameApplication.getInstance().getRoomListB()
				.get(matchIndex - 1);
		// 加载奖励中的图标
		Iterator<Bitmap> icons = ((ArrayList<Bitmap>) bitmaps).iterator();
		// Bitmaps left over from an earlier onCreate are recycled before the list is cleared and
		// refilled.
		while (icons.hasNext()) {
			GoldenFUtils.recycleBitmap(icons.next());
		}
		bitmaps.clear();
		for (int i = 0; i < rankIcons.length; i++) {
			Bitmap b = LobbyActivity.getInstance().loadBitmap(rankIcons[i]);
			bitmaps.add(b);
		}
		// The layout must be set before findViewById, or every lookup below returns null.
		this.setContentView(R.layout.matchdes_dialog_layout);

		this.rewardList = (ListView) this.findViewById(R.id.lv_reward_content);
		openTimeView = (TextView) this.findViewById(R.id.tv_match_open_time);
		maxTokenView = (TextView) this.findViewById(R.id.tv_match_max_token);
		rankMaxView = (TextView) this.findViewById(R.id.tv_match_rank_max);
		joinCostView = (TextView) this.findViewById(R.id.tv_match_join_cost);
		titleView = (TextView) this.findViewById(R.id.match_title);
		joinButton = (ImageView) this.findViewById(R.id.iv_join_match);
		costIcon = (ImageView) this.findViewById(R.id.iv_cost_icon);
		closeButton = (ImageView) this.findViewById(R.id.dialog_button_close);
		openNumView = (TextView) this.findViewById(R.id.tv_match_open_num);
		openDatesView = (TextView) this.findViewById(R.id.tv_match_open_dates);
		joinButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		// 获取报名费
		// 如果报名费大于零，则使用钻石报名
		if (matchConfig.getMinChips() > 0) {
			costIcon.setImageResource(R.drawable.lob_new_gem);
			joinCostView.setText("报名费 : " + matchConfig.getMinChips());
		}
		// 如果报名费等于零，则使用金币报名
		else {
			costIcon.setImageResource(R.drawable.lob_new_gold);
			joinCostView.setText("报名费 : " + matchConfig.getMaxPlayers());
		}
		// 获取比赛标题
		if (GameApplication.getInstance().getItemList() != null) {
			// The title is only set when the list is non-empty, and it is taken from the same
			// matchIndex - 1 position as the config.
			if (GameApplication.getInstance().getItemList().getItems()
					.size() != 0)
				titleView.setText((CharSequence) GameApplication.getInstance()
						.getItemList().getItems().get(matchIndex - 1));
		}

		// 获取比赛时段
		SimpleDateFormat format = new SimpleDateFormat("HH.mm");

		String data = format.format(new Date(GameApplication.getInstance()
				.getServerTime() * 1000L));
		String[] times = data.split("\\.");
		// 当前点数是第几点
		int clock = Integer.parseInt(times[0]);
		// 当前场次开始的分钟
		int matchNum = (Integer.parseInt(times[1]) / matchConfig.getMinLevel())
				* matchConfig.getMinLevel();
		// 计算比赛结束时间
		int minutes = (matchNum + matchConfig.getMinLevel()) % 60;
		// At 14.37 with a 15-minute length: matchNum = 37 / 15 * 15 = 30, minutes = 45 % 60 = 45,
		// hours = 14 + 45 / 60 = 14, shown as (14:30-14:45).
		int hours = clock + (matchNum + matchConfig.getMinLevel()) / 60;
		// 比赛是一天中的第几场
		int total = (clock - matchConfig.getMaxLevel()) * 60 + matchNum;
		// With an opening hour of 10 at 14.37: total = 4 * 60 + 30 = 270, and num = 270 / 15 + 1 =
		// 19.
		int num = (total / matchConfig.getMinLevel()) + 1;
		String openDateText = String.format("%02d:00-%02d:00",
				matchConfig.getMaxLevel(), matchConfig.getTimeLimit());
		openDatesView.setText(openDateText);
		// Outside the opening hours the round number is replaced by a closed notice and the round
		// time is hidden.
		if (clock < matchConfig.getMaxLevel()
				|| clock > matchConfig.getTimeLimit()) {
			openNumView.setText("暂未开放");
			openTimeView.setVisibility(View.INVISIBLE);
		} else {
			String openNumText = String.format("第%d场", num);
			String openTimeText = String.format("(%02d:%02d-%02d:%02d)", clock,
					matchNum, hours, minutes);
			openNumView.setText(openNumText);
			openTimeView.setText(openTimeText);
		}
		// 比赛最大带入币
		maxTokenView.setText("最大带入：" + matchConfig.getMaxBet());

		// 从服务器拉取名次奖励
		RankRequests.getInstance().getTopMatchAwards(callback, matchIndex);
	}

	/**
	 * Field initializers run before the constructor body, so this callback already exists when
	 * onCreate sends the request.
	 */
	private ReceiveListener callback = new AwardsInfoCallback(this);
}
