package com.fenberix.live.sdk.ui.widget;

import android.view.View;

import com.fenberix.live.sdk.ui.listener.OnClickDialogListener;

class RoomLayout$22$1 implements OnClickDialogListener {
    final RoomLayout$22 this$1;

    RoomLayout$22$1(RoomLayout$22 outer) {
        this$1 = outer;
    }

    @Override
    public void onClick(View view, boolean confirmed, String text) {
        // Only a confirmed dialog turns video back on.
        if (confirmed) {
            // Same steps as the open-video button: 5 if audio is off, else 10.
            if (this$1.this$0.isCloseVideo && this$1.this$0.fenberixLiveInterface != null) {
                this$1.this$0.isCloseVideo = false;
                if (this$1.this$0.isCloseAudio) {
                    this$1.this$0.fenberixLiveInterface.setAudioVideoState((byte) 5);
                } else {
                    this$1.this$0.fenberixLiveInterface.setAudioVideoState((byte) 10);
                }
                this$1.this$0.setMenuStat();
            }
        }
    }
}
