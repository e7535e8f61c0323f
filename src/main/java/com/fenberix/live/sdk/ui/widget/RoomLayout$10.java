package com.fenberix.live.sdk.ui.widget;

import android.view.View;

import com.fenberix.live.sdk.ui.dialog.GiftMainMenuDialog;

// 点击礼物按钮
class RoomLayout$10 implements View.OnClickListener {
    final RoomLayout this$0;

    RoomLayout$10(RoomLayout roomLayout) {
        this$0 = roomLayout;
    }

    @Override
    public void onClick(View view) {
        if (this$0.fenberixLiveInterface != null) {
            new GiftMainMenuDialog(this$0.context, new RoomLayout$10$1(this), this$0.fenberixLiveInterface.getGiftInfoList(false)).show();
        }
    }
}
