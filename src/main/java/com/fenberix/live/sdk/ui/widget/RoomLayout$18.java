/*
 * Emoji button click handler: without a live interface it shows a login toast. Otherwise it lazily
 * creates one FaceMenuDialog, wired to RoomLayout$18$1 and sized from the bottom bar's height, and
 * shows it if it is hidden.
 */
package com.fenberix.live.sdk.ui.widget;

import android.view.View;
import android.widget.Toast;

import com.fenberix.live.sdk.ui.dialog.FaceMenuDialog;

// 点击表情按钮
class RoomLayout$18 implements View.OnClickListener {
    final RoomLayout roomLayout;

    RoomLayout$18(RoomLayout roomLayout) {
        this.roomLayout = roomLayout;
    }

    @Override
    public void onClick(View view) {
        if (roomLayout.fenberixLiveInterface == null) {
            Toast.makeText(roomLayout.context, "亲，请登录后再操作.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is built once and reused, so the bottom bar height is read only on the first
        // tap.
        if (roomLayout.faceMenuDialog == null) {
            roomLayout.faceMenuDialog = new FaceMenuDialog(roomLayout.context, new RoomLayout$18$1(this), roomLayout.live_sdk_layout_bottom.getHeight());
        }
        // The isShowing check stops a second tap from calling show on an open dialog.
        if (!roomLayout.faceMenuDialog.isShowing()) {
            roomLayout.faceMenuDialog.show();
        }
    }
}
