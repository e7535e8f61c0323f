package com.fenberix.live.sdk.ui.widget;

import android.view.View;

import com.fenberix.live.sdk.ui.dialog.CarGiftSubitemMenuDialog;

// 点击座驾按钮
class RoomLayout$17 implements View.OnClickListener {
    final RoomLayout roomLayout;

    RoomLayout$17(RoomLayout roomLayout) {
        this.roomLayout = roomLayout;
    }

    @Override
    public void onClick(View view) {
        if (roomLayout.fenberixLiveInterface != null) {
            new CarGiftSubitemMenuDialog(roomLayout.context, roomLayout.fenberixLiveInterface.getGiftCategoryList(false), new RoomLayout$17$1(this), 0).show();
        }
    }
}
