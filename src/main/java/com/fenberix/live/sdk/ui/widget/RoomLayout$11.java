package com.fenberix.live.sdk.ui.widget;

import android.view.View;

/** 关闭音频 **/
class RoomLayout$11 implements View.OnClickListener {
    final RoomLayout this$0;

    RoomLayout$11(RoomLayout roomLayout) {
        this$0 = roomLayout;
    }

    @Override
    public void onClick(View view) {
        // Acts only when audio is on and the interface exists, so repeated taps do nothing.
        if ((!this$0.isCloseAudio) && (this$0.fenberixLiveInterface != null)) {
            this$0.isCloseAudio = true;
            if (this$0.isCloseVideo) {
                // The state byte depends on both flags: 6 when video is also off, 5 otherwise.
                this$0.fenberixLiveInterface.setAudioVideoState((byte) 6);
            } else {
                this$0.fenberixLiveInterface.setAudioVideoState((byte) 5);
            }
            this$0.setMenuStat();
        }
    }
}
