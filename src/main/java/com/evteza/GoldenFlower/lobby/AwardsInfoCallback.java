/*
 * Fills a MatchDescDialog's award list when the server answers its awards request. The response is
 * reparsed into the dialog's awardsStore. Each item gets a medal bitmap by place and a prize icon
 * by award type. The list is then wrapped in a new adapter, and message 0 is posted so
 * ListUpdateHandler attaches that adapter to the list view.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.b.ReceiveListener;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;

import java.util.List;

import org.json.JSONObject;

final class AwardsInfoCallback implements ReceiveListener {
	MatchDescDialog dialog;

	//constructor
	AwardsInfoCallback(MatchDescDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onReceived(Message2 msg) {
		if (msg instanceof JsonMessage) {
			JsonMessage jmsg = (JsonMessage) msg;
			// Other message types are ignored, so the dialog keeps its current list.
			if (jmsg.getType().equals("getTopMatchAwardsInfoRsp")) {
				dialog.awardsStore.clearItems();
				JSONObject json = jmsg.getJson();
				dialog.awardsStore.parse(json);
				dialog.awards = dialog.awardsStore.getItems();
				// 设置名次叠加图片和名次
				for (AwardItem achievement : (List<AwardItem>) dialog.awards) {
					// 设置名次叠加图片
					if (achievement.place > 3) {
						// Places above 3 share the bitmap at index 3, loaded from
						// rank_num_defalut.
						achievement.medalImage = dialog.getRankBitmap(3);
					} else {
						// Places 1 to 3 map to indexes 0 to 2, and only these places take a score
						// from the config slot at the same index.
						achievement.medalImage = dialog
								.getRankBitmap(achievement.place - 1);
						achievement.setScore(dialog.matchConfig
								.getSlot(achievement.place - 1));
					}
					// 设置名次奖励图片
					// 如果为实物奖
					if (achievement.awardType > 8) {
						// Award types above 8 use an icon from index 12 to 14, picked by which
						// product keyword, if any, the description contains.
						if (achievement.description.contains("iPad")) {
							achievement.awardIcon = dialog.getRankBitmap(12 + 2);
						} else if (achievement.description.contains("iPhone")) {
							achievement.awardIcon = dialog.getRankBitmap(12 + 1);
						} else {
							achievement.awardIcon = dialog.getRankBitmap(12);
						}
					}
					// 如果为非实物
					else {
						// Other types are offset by 3: type 1 gives index 4 (lobby_gold_icon) and
						// type 2 gives index 5 (lobby_gem_icon).
						achievement.awardIcon = dialog
								.getRankBitmap(3 + achievement.awardType);
					}
				}
				dialog.awardsAdapter = new AwardListAdapter(dialog.context,
						dialog.awards);
				dialog.awardsAdapter.notifyDataSetChanged();
				dialog.handler.sendEmptyMessage(0);
			}
		}
	}
}
