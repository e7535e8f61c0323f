package com.fenberix.live.sdk.ui.widget;

import android.view.View;

// 退出全屏
class RoomLayout$16 implements View.OnClickListener {
    final RoomLayout this$0;

    RoomLayout$16(RoomLayout roomLayout) {
        this$0 = roomLayout;
    }

    @Override
    public void onClick(View view) {
        // The listener is told first, before the layout is restored.
        if (this$0.onVideoStateListener != null){
            this$0.onVideoStateListener.onCloseFullScreen();//关闭直播间全屏事件
        }
        this$0.isFullscreenVideo = false;
        // 0 is VISIBLE and 8 is GONE: show the maximize button and hide minimize.
        this$0.live_sdk_btn_max_video.setVisibility(0);
        this$0.live_sdk_btn_min_video.setVisibility(8);
        this$0.live_sdk_list_chat_message.setVisibility(0);
        this$0.live_sdk_layout_bottom.setVisibility(0);
        // Video container, surface and outer frame go back to the saved iStrWidth and iStrHeigth;
        // the outer frame only gets its width reset.
        this$0.live_sdk_layout_video.getLayoutParams().width = this$0.iStrWidth;
        this$0.live_sdk_layout_video.getLayoutParams().height = this$0.iStrHeigth;
        this$0.live_sdk_layout_video.invalidate();
        this$0.live_sdk_surface_view.getLayoutParams().width = this$0.iStrWidth;
        this$0.live_sdk_surface_view.getLayoutParams().height = this$0.iStrHeigth;
        this$0.live_sdk_surface_view.invalidate();
        this$0.live_sdk_relayout_video.getLayoutParams().width = this$0.iStrWidth;
        this$0.live_sdk_relayout_video.invalidate();
        // This extra content may be absent, so it is null-checked.
        if (this$0.layout_other_content != null){
            this$0.layout_other_content.setVisibility(0);
        }
    }
}
