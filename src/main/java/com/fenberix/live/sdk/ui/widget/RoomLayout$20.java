/*
 * Rank button handler: with a live interface present it opens a RankListDialog built from the
 * room's richLists and its roomId as a string; otherwise it asks the user to log in.
 */
package com.fenberix.live.sdk.ui.widget;

import android.view.View;
import android.widget.Toast;

import com.fenberix.live.sdk.ui.dialog.RankListDialog;

// 点击查看房间排行
class RoomLayout$20 implements View.OnClickListener {
    final RoomLayout roomLayout;

    RoomLayout$20(RoomLayout roomLayout) {
        this.roomLayout = roomLayout;
    }

    @Override
    public void onClick(View view) {
        if (roomLayout.fenberixLiveInterface == null) {
            Toast.makeText(roomLayout.context, "亲，请登录后再操作.", Toast.LENGTH_SHORT).show();
            return;
        }
        new RankListDialog(roomLayout.context, roomLayout.richLists, String.valueOf(roomLayout.roomId)).show();
    }
}
