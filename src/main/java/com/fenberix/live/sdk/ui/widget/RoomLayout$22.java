/*
 * Network tip click handler that shows a NetworkTipDialog whose confirmation is handled by
 * RoomLayout$22$1.
 */
package com.fenberix.live.sdk.ui.widget;

import android.view.View;

import com.fenberix.live.sdk.ui.dialog.NetworkTipDialog;

/** 网络提示 */
class RoomLayout$22 implements View.OnClickListener {
    final RoomLayout roomLayout;

    RoomLayout$22(RoomLayout roomLayout) {
        this.roomLayout = roomLayout;
    }

    @Override
    public void onClick(View view) {
        new NetworkTipDialog(roomLayout.context, new RoomLayout$22$1(this)).show();
    }
}
