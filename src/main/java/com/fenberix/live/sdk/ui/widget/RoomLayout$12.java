/*
 * Unmute-audio click handler: when audio is closed and a live interface exists, it marks audio
 * open, sends a state code chosen by whether video is closed, then refreshes the menu.
 */
package com.fenberix.live.sdk.ui.widget;

import android.view.View;

/** 打开音频 **/
class RoomLayout$12 implements View.OnClickListener {
    final RoomLayout roomLayout;

    RoomLayout$12(RoomLayout roomLayout) {
        this.roomLayout = roomLayout;
    }

    @Override
    public void onClick(View view) {
        // Repeated taps while audio is open send nothing. These handlers pair 1 with video closed
        // and audio open, and 10 with both open.
        if ((roomLayout.isCloseAudio) && (roomLayout.fenberixLiveInterface != null)) {
            roomLayout.isCloseAudio = false;
            if (roomLayout.isCloseVideo) {
                roomLayout.fenberixLiveInterface.setAudioVideoState((byte) 1);
            } else {
                roomLayout.fenberixLiveInterface.setAudioVideoState((byte) 10);
            }
            roomLayout.setMenuStat();
        }
    }
}
