package com.fenberix.live.sdk.ui.widget;

import android.view.View;
import android.widget.Toast;

import com.fenberix.live.sdk.ui.dialog.FaceMenuDialog;

// 点击表情按钮
class RoomLayout$18 implements View.OnClickListener {
    final RoomLayout this$0;

    RoomLayout$18(RoomLayout roomLayout) {
        this$0 = roomLayout;
    }

    @Override
    public void onClick(View view) {
        // Without a logged-in interface the emoji panel does not open.
        if (this$0.fenberixLiveInterface == null) {
            Toast.makeText(this$0.context, "亲，请登录后再操作.", 0).show();
            return;
        }
        if (this$0.faceMenuDialog == null) {
            // The dialog is built once and reused, sized from the bottom bar's height at that
            // moment.
            this$0.faceMenuDialog = new FaceMenuDialog(this$0.context, new RoomLayout$18$1(this), this$0.live_sdk_layout_bottom.getHeight());
        }
        if (!this$0.faceMenuDialog.isShowing()) {
            this$0.faceMenuDialog.show();
        }
    }
}
