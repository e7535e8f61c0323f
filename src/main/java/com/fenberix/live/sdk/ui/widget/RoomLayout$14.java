package com.fenberix.live.sdk.ui.widget;

import android.view.View;

/** 打开视频 **/
class RoomLayout$14 implements View.OnClickListener {
    final RoomLayout this$0;

    RoomLayout$14(RoomLayout roomLayout) {
        this$0 = roomLayout;
    }

    @Override
    public void onClick(View view) {
        // Acts only when video is closed; mirrors the audio handlers' state bytes.
        if ((this$0.isCloseVideo) && (this$0.fenberixLiveInterface != null)) {
            this$0.isCloseVideo = false;
            if (this$0.isCloseAudio) {
                // 5 when audio stays off, 10 when both become on.
                this$0.fenberixLiveInterface.setAudioVideoState((byte) 5);
            } else {
                this$0.fenberixLiveInterface.setAudioVideoState((byte) 10);
            }
            this$0.setMenuStat();
        }
    }
}
