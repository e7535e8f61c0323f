/*
 * Room switch handler: it refills roomList from the interface's roomInfoList, removes the current
 * room and picks one of the rest at random. It then hides the menu and switch button, cancels
 * pending show-menu messages and loads the chosen room through showRoomView.
 */
package com.fenberix.live.sdk.ui.widget;

import android.view.View;
import android.widget.Toast;

import com.fenberix.live.sdk.interfaces.logic.model.RoomInfo;

import java.util.Iterator;
import java.util.Random;

// 切换房间
class RoomLayout$23 implements View.OnClickListener {
    final RoomLayout roomLayout;

    RoomLayout$23(RoomLayout roomLayout) {
        this.roomLayout = roomLayout;
    }

    @Override
    public void onClick(View view) {
        // With no interface or an empty list it requests a fresh list when it can and tells the
        // user there are no more rooms; the tap does not wait for that query.
        if ((roomLayout.fenberixLiveInterface == null) || (roomLayout.fenberixLiveInterface.roomInfoList == null) || (roomLayout.fenberixLiveInterface.roomInfoList.size() <= 0)) {
            if (roomLayout.fenberixLiveInterface != null) {
                roomLayout.fenberixLiveInterface.queryRoomList();
            }
            Toast.makeText(roomLayout.context, "没有更多房间了，请稍后再试.", Toast.LENGTH_SHORT).show();
            return;
        }
        roomLayout.roomList.clear();
        roomLayout.roomList.addAll(roomLayout.fenberixLiveInterface.roomInfoList);
        // With roomId at or below 0, no room is filtered out.
        if (roomLayout.roomId > 0L) {
            Iterator<RoomInfo> iterator = roomLayout.roomList.iterator();
            while (iterator.hasNext()) {
                RoomInfo roomInfo = iterator.next();
                // The loop breaks right after removing through the list, so the iterator is never
                // advanced over the changed list.
                if (roomInfo.getRoomId().equals(roomLayout.roomId)) {
                    roomLayout.roomList.remove(roomInfo);
                    break;
                }
            }
        }
        int roomSize = roomLayout.roomList.size();
        // If the current room was the only one, the list is now empty and the same toast is shown.
        if (roomSize <= 0) {
            Toast.makeText(roomLayout.context, "没有更多房间了，请稍后再试.", Toast.LENGTH_SHORT).show();
            return;
        }
        Random random = new Random();
        // nextInt(roomSize) gives 0 to roomSize-1; with 3 other rooms it picks index 0, 1 or 2.
        RoomInfo room = roomLayout.roomList.get(random.nextInt(roomSize));
        roomLayout.live_sdk_layout_menu.setVisibility(View.GONE);
        roomLayout.live_sdk_btn_change_room.setVisibility(View.GONE);
        // Pending message 0 is removed so it does not fire for the room that was just left.
        roomLayout.mShowMenuHandler.removeMessages(0);
        roomLayout.roomId = room.getRoomId();
        roomLayout.showRoomView();
    }
}
