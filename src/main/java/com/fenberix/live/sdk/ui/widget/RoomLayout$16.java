/*
 * Exit-fullscreen click handler: it notifies the video state listener if one is set, clears the
 * fullscreen flag, and swaps the max and min buttons. It shows the chat list and bottom bar again
 * and writes the stored iStrWidth and iStrHeigth back onto the video containers.
 */
package com.fenberix.live.sdk.ui.widget;

import android.view.View;

// 退出全屏
class RoomLayout$16 implements View.OnClickListener {
    final RoomLayout roomLayout;

    RoomLayout$16(RoomLayout roomLayout) {
        this.roomLayout = roomLayout;
    }

    @Override
    public void onClick(View view) {
        if (roomLayout.onVideoStateListener != null){
            roomLayout.onVideoStateListener.onCloseFullScreen();//关闭直播间全屏事件
        }
        // The flag is cleared whether or not a listener is registered.
        roomLayout.isFullscreenVideo = false;
        roomLayout.live_sdk_btn_max_video.setVisibility(View.VISIBLE);
        roomLayout.live_sdk_btn_min_video.setVisibility(View.GONE);
        roomLayout.live_sdk_list_chat_message.setVisibility(View.VISIBLE);
        roomLayout.live_sdk_layout_bottom.setVisibility(View.VISIBLE);
        // The stored size is written into each view's current LayoutParams objects rather than
        // into new ones.
        roomLayout.live_sdk_layout_video.getLayoutParams().width = roomLayout.iStrWidth;
        roomLayout.live_sdk_layout_video.getLayoutParams().height = roomLayout.iStrHeigth;
        roomLayout.live_sdk_layout_video.invalidate();
        roomLayout.live_sdk_surface_view.getLayoutParams().width = roomLayout.iStrWidth;
        roomLayout.live_sdk_surface_view.getLayoutParams().height = roomLayout.iStrHeigth;
        roomLayout.live_sdk_surface_view.invalidate();
        // Only the width of this outer video layout is restored; its height is left as it is.
        roomLayout.live_sdk_relayout_video.getLayoutParams().width = roomLayout.iStrWidth;
        roomLayout.live_sdk_relayout_video.invalidate();
        // layout_other_content can be null, so it is shown only when present.
        if (roomLayout.layout_other_content != null){
            roomLayout.layout_other_content.setVisibility(View.VISIBLE);
        }
    }
}
