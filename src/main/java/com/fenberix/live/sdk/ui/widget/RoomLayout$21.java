/*
 * Touch handler on the chat list that treats a down and up pair moving at most 10 pixels
 * vertically as a tap and toggles isOpenHistory. The toggle switches the list between a layout
 * held below the video area and one that reaches up to the parent's top. It consumes touches only
 * while history is closed.
 */
package com.fenberix.live.sdk.ui.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenberix.live.sdk.lib.Res$id;

// 轻点切换历史消息的展开和收起
class RoomLayout$21 implements View.OnTouchListener {
    final RoomLayout roomLayout;

    RoomLayout$21(RoomLayout roomLayout) {
        this.roomLayout = roomLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean flag = true;
        switch (event.getAction()) {
            // Action 0 is ACTION_DOWN; the start Y saved here is compared on ACTION_UP (1).
            case 0:// 开始触摸
                roomLayout.mTouchStartY = event.getY();
                break;
            case 1:// 松开
                // 移动小于10 算点击
                if (Math.abs(event.getY() - roomLayout.mTouchStartY) <= 10.0F) {
                    RelativeLayout.LayoutParams params;
                    if (roomLayout.isOpenHistory) {
                        // 历史消息关闭
                        roomLayout.isOpenHistory = false;
                        // Closing: rule 2 (ABOVE) keeps the list over the bottom bar and rule 3
                        // (BELOW) places it under the video area.
                        params = new RelativeLayout.LayoutParams(-1, -1);
                        params.addRule(2, Res$id.live_sdk_layout_bottom);
                        params.addRule(3, Res$id.live_sdk_relayout_video);
                        params.setMargins(3, 3, 3, 3);
                        roomLayout.live_sdk_list_chat_message.setLayoutParams(params);
                        roomLayout.live_sdk_list_chat_message.invalidate();
                    } else {
                        // 历史消息打开
                        roomLayout.isOpenHistory = true;
                        // Opening drops the BELOW rule, so the list extends from the parent's top
                        // down to the bottom bar.
                        params = new RelativeLayout.LayoutParams(-1, -1);
                        params.addRule(2, Res$id.live_sdk_layout_bottom);
                        params.setMargins(3, 3, 3, 3);
                        roomLayout.live_sdk_list_chat_message.setLayoutParams(params);
                        roomLayout.live_sdk_list_chat_message.invalidate();
                    }
                }
                break;
            default:
        }
        // Returning false while history is open lets the list handle the touch itself, for example
        // to scroll; returning true while it is closed swallows it.
        if (roomLayout.isOpenHistory) {
            flag = false;
        }
        return flag;
    }
}
