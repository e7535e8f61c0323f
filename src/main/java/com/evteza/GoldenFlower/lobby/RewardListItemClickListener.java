/*
 * Reward list click listener that requests the tapped item's detail by its level and logs an
 * analytics event built from that level and the item name.
 */
package com.evteza.GoldenFlower.lobby;

import android.view.View;
import android.widget.AdapterView;

import com.dataeye.DCEvent;

import java.util.Locale;

/**
 * 活动列表点击监听
 * */
final class RewardListItemClickListener implements AdapterView.OnItemClickListener{

    private final RewardActivity activity;

    RewardListItemClickListener(RewardActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {

        // 查阅某个活动，进入活动详情界面
        LobbyItem item = (LobbyItem) activity.activityAdapter.getItem(position);
        // The adapter item at the clicked position must be a LobbyItem; its level serves as the
        // activity id.
        activity.requestActivityDetail(item.level);

        // DataEye事件
        DCEvent.onEvent(String.format(Locale.getDefault(), "活动_Id_%d_%s", item.level, item.name));
    }

}
