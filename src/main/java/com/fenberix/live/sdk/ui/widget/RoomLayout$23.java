package com.fenberix.live.sdk.ui.widget;

import android.view.View;
import android.widget.Toast;

import com.fenberix.live.sdk.interfaces.logic.model.RoomInfo;

import java.util.Iterator;
import java.util.Random;

// 切换房间
class RoomLayout$23 implements View.OnClickListener {
    final RoomLayout this$0;

    RoomLayout$23(RoomLayout roomLayout) {
        this$0 = roomLayout;
    }

    @Override
    public void onClick(View view) {
        // An empty list triggers a fresh query, but this tap still shows the message and stops.
        if ((this$0.fenberixLiveInterface == null) || (this$0.fenberixLiveInterface.roomInfoList == null) || (this$0.fenberixLiveInterface.roomInfoList.size() <= 0)) {
            if (this$0.fenberixLiveInterface != null) {
                this$0.fenberixLiveInterface.queryRoomList();
            }
            Toast.makeText(this$0.context, "没有更多房间了，请稍后再试.", 0).show();
            return;
        }
        this$0.roomList.clear();
        // A copy is worked on so removing the current room leaves roomInfoList untouched.
        this$0.roomList.addAll(this$0.fenberixLiveInterface.roomInfoList);
        if (this$0.roomId > 0L) {
            Iterator<RoomInfo> iterator = this$0.roomList.iterator();
            while (iterator.hasNext()) {
                RoomInfo roomInfo = iterator.next();
                // roomId is a long, so equals relies on getRoomId returning a Long; only the first
                // match is removed.
                if (roomInfo.getRoomId().equals(this$0.roomId)) {
                    this$0.roomList.remove(roomInfo);
                    break;
                }
            }
        }
        int roomSize = this$0.roomList.size();
        // The current room may have been the only one.
        if (roomSize <= 0) {
            Toast.makeText(this$0.context, "没有更多房间了，请稍后再试.", 0).show();
            return;
        }
        Random random = new Random();
        RoomInfo room = this$0.roomList.get(random.nextInt(roomSize));
        this$0.live_sdk_layout_menu.setVisibility(8);
        this$0.live_sdk_btn_change_room.setVisibility(8);
        // Pending menu-show messages are dropped before switching.
        this$0.mShowMenuHandler.removeMessages(0);
        this$0.roomId = room.getRoomId();
        this$0.showRoomView();
    }
}
