package com.fenberix.live.sdk.ui.widget;

import android.view.View;

/**
 * 点击视频按钮
 */
class RoomLayout$13 implements View.OnClickListener {
    final RoomLayout this$0;

    RoomLayout$13(RoomLayout roomLayout) {
        this$0 = roomLayout;
    }

    @Override
    public void onClick(View view) {
        // Acts only when video is on; the byte sent combines both audio and video flags.
        if ((!this$0.isCloseVideo) && (this$0.fenberixLiveInterface != null)) {
            this$0.isCloseVideo = true;
            if (this$0.isCloseAudio) {
                // 6 when audio is also off, 1 when only video goes off.
                this$0.fenberixLiveInterface.setAudioVideoState((byte) 6);
            }else {
                this$0.fenberixLiveInterface.setAudioVideoState((byte) 1);
            }
            this$0.setMenuStat();
        }
    }
}
