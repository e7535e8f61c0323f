package com.fenberix.live.sdk.ui.widget;

import android.view.View;
import android.widget.Toast;

import com.fenberix.live.sdk.ui.dialog.RankListDialog;

// 点击查看房间排行
class RoomLayout$20 implements View.OnClickListener {
    final RoomLayout this$0;

    RoomLayout$20(RoomLayout roomLayout) {
        this$0 = roomLayout;
    }

    @Override
    public void onClick(View view) {
        // The rank dialog needs a logged-in interface.
        if (this$0.fenberixLiveInterface == null) {
            Toast.makeText(this$0.context, "亲，请登录后再操作.", 0).show();
            return;
        }
        // The room id is passed as text; richLists is handed over as it stands.
        new RankListDialog(this$0.context, this$0.richLists, String.valueOf(this$0.roomId)).show();
    }
}
