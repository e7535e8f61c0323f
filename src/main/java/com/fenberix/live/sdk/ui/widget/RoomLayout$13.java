/*
 * Close-video click handler: when video is on and a live interface exists, it marks video closed,
 * sends 6 if audio is also closed or 1 otherwise, then refreshes the menu.
 */
package com.fenberix.live.sdk.ui.widget;

import android.view.View;

/**
 * 点击视频按钮
 */
class RoomLayout$13 implements View.OnClickListener {
    final RoomLayout roomLayout;

    RoomLayout$13(RoomLayout roomLayout) {
        this.roomLayout = roomLayout;
    }

    @Override
    public void onClick(View view) {
        // The guard keeps a second tap from resending the same state.
        if ((!roomLayout.isCloseVideo) && (roomLayout.fenberixLiveInterface != null)) {
            roomLayout.isCloseVideo = true;
            if (roomLayout.isCloseAudio) {
                roomLayout.fenberixLiveInterface.setAudioVideoState((byte) 6);
            }else {
                roomLayout.fenberixLiveInterface.setAudioVideoState((byte) 1);
            }
            roomLayout.setMenuStat();
        }
    }
}
