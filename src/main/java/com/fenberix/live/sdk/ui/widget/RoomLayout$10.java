package com.fenberix.live.sdk.ui.widget;

import android.view.View;

import com.fenberix.live.sdk.ui.dialog.GiftMainMenuDialog;

// 点击礼物按钮
class RoomLayout$10 implements View.OnClickListener {
    final RoomLayout roomLayout;

    RoomLayout$10(RoomLayout roomLayout) {
        this.roomLayout = roomLayout;
    }

    @Override
    public void onClick(View view) {
        if (roomLayout.fenberixLiveInterface != null) {
            new GiftMainMenuDialog(roomLayout.context, new RoomLayout$10$1(this), roomLayout.fenberixLiveInterface.getGiftInfoList(false)).show();
        }
    }
}
