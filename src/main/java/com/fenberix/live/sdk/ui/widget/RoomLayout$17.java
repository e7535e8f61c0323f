package com.fenberix.live.sdk.ui.widget;

import android.view.View;

import com.fenberix.live.sdk.ui.dialog.CarGiftSubitemMenuDialog;

// 点击座驾按钮
class RoomLayout$17 implements View.OnClickListener {
    final RoomLayout this$0;

    RoomLayout$17(RoomLayout roomLayout) {
        this$0 = roomLayout;
    }

    @Override
    public void onClick(View view) {
        if (this$0.fenberixLiveInterface != null) {
            new CarGiftSubitemMenuDialog(this$0.context, this$0.fenberixLiveInterface.getGiftCategoryList(false), new RoomLayout$17$1(this), 0).show();
        }
    }
}
