/*
 * Open-video click handler: when video is closed and a live interface exists, it marks video open,
 * sends 5 if audio is closed or 10 otherwise, then refreshes the menu.
 */
package com.fenberix.live.sdk.ui.widget;

import android.view.View;

/** 打开视频 **/
class RoomLayout$14 implements View.OnClickListener {
    final RoomLayout roomLayout;

    RoomLayout$14(RoomLayout roomLayout) {
        this.roomLayout = roomLayout;
    }

    @Override
    public void onClick(View view) {
        // RoomLayout$22$1 repeats this same transition after a network-tip confirmation.
        if ((roomLayout.isCloseVideo) && (roomLayout.fenberixLiveInterface != null)) {
            roomLayout.isCloseVideo = false;
            if (roomLayout.isCloseAudio) {
                roomLayout.fenberixLiveInterface.setAudioVideoState((byte) 5);
            } else {
                roomLayout.fenberixLiveInterface.setAudioVideoState((byte) 10);
            }
            roomLayout.setMenuStat();
        }
    }
}
