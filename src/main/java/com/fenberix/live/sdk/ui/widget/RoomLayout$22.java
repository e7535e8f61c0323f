package com.fenberix.live.sdk.ui.widget;

import android.view.View;

import com.fenberix.live.sdk.ui.dialog.NetworkTipDialog;

/** 网络提示 */
class RoomLayout$22 implements View.OnClickListener {
    final RoomLayout this$0;

    RoomLayout$22(RoomLayout roomLayout) {
        this$0 = roomLayout;
    }

    @Override
    public void onClick(View view) {
        // A new tip dialog is created on every tap.
        new NetworkTipDialog(this$0.context, new RoomLayout$22$1(this)).show();
    }
}
