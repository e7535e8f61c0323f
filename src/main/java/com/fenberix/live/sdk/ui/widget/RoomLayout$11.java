/*
 * Mute-audio click handler: when audio is on and a live interface exists, it marks audio closed,
 * sends a state code chosen by whether video is also closed, then refreshes the menu.
 */
package com.fenberix.live.sdk.ui.widget;

import android.view.View;

/** 关闭音频 **/
class RoomLayout$11 implements View.OnClickListener {
    final RoomLayout roomLayout;

    RoomLayout$11(RoomLayout roomLayout) {
        this.roomLayout = roomLayout;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when audio is already closed or no interface exists. Across these handlers
        // 6 is sent when both end closed and 5 when only audio is closed.
        if ((!roomLayout.isCloseAudio) && (roomLayout.fenberixLiveInterface != null)) {
            roomLayout.isCloseAudio = true;
            if (roomLayout.isCloseVideo) {
                roomLayout.fenberixLiveInterface.setAudioVideoState((byte) 6);
            } else {
                roomLayout.fenberixLiveInterface.setAudioVideoState((byte) 5);
            }
            roomLayout.setMenuStat();
        }
    }
}
