package com.fenberix.live.sdk.ui.widget;

import android.view.View;

/** 打开音频 **/
class RoomLayout$12 implements View.OnClickListener {
    final RoomLayout this$0;

    RoomLayout$12(RoomLayout roomLayout) {
        this$0 = roomLayout;
    }

    @Override
    public void onClick(View view) {
        // Acts only when audio is closed; the byte sent reflects the video flag too.
        if ((this$0.isCloseAudio) && (this$0.fenberixLiveInterface != null)) {
            this$0.isCloseAudio = false;
            if (this$0.isCloseVideo) {
                // 1 when video is still off, 10 when both will be on.
                this$0.fenberixLiveInterface.setAudioVideoState((byte) 1);
            } else {
                this$0.fenberixLiveInterface.setAudioVideoState((byte) 10);
            }
            this$0.setMenuStat();
        }
    }
}
