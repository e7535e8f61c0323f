/*
 * Keeps the room's overlays out of the way of full-screen video. Entering full screen hides the
 * header as GONE and makes the footer and chat INVISIBLE, so they still hold their space. Leaving
 * full screen makes all three VISIBLE again.
 */
package com.evteza.GoldenFlower.vcr;

import android.util.Log;

import com.fenberix.live.sdk.ui.widget.RoomLayout;

final class FullScreenListener implements RoomLayout.OnVideoStateListener {
    private final VCRActivity activity;

    FullScreenListener(VCRActivity a) {
        this.activity = a;
    }

    @Override // com.fenberix.live.sdk.ui.widget.RoomLayout.OnVideoStateListener
    public final void onCloseFullScreen() {
        Log.d(VCRActivity.TAG, "关闭了全屏");
        this.activity.headerView.setVisibility(0);
        this.activity.footerView.setVisibility(0);
        this.activity.chatView.setVisibility(0);
    }

    @Override // com.fenberix.live.sdk.ui.widget.RoomLayout.OnVideoStateListener
    public final void onFullScreen() {
        Log.d(VCRActivity.TAG, "开启了全屏");
        this.activity.headerView.setVisibility(8);
        this.activity.footerView.setVisibility(4);
        this.activity.chatView.setVisibility(4);
    }
}
