/*
 * Network tip confirmation handler: only on confirm, with video closed and a live interface
 * present, it reopens video, sends 5 if audio is closed or 10 otherwise, and refreshes the menu,
 * the same as RoomLayout$14.
 */
package com.fenberix.live.sdk.ui.widget;

import android.view.View;

import com.fenberix.live.sdk.ui.listener.OnClickDialogListener;

class RoomLayout$22$1 implements OnClickDialogListener {
    final RoomLayout$22 outer;

    RoomLayout$22$1(RoomLayout$22 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view, boolean confirmed, String text) {
        if (confirmed) {
            if (outer.roomLayout.isCloseVideo && outer.roomLayout.fenberixLiveInterface != null) {
                outer.roomLayout.isCloseVideo = false;
                if (outer.roomLayout.isCloseAudio) {
                    outer.roomLayout.fenberixLiveInterface.setAudioVideoState((byte) 5);
                } else {
                    outer.roomLayout.fenberixLiveInterface.setAudioVideoState((byte) 10);
                }
                outer.roomLayout.setMenuStat();
            }
        }
    }
}
