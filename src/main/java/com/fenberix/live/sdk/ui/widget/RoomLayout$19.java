/*
 * Chat send handler: it needs a live interface, hides the keyboard, trims the input, refreshes
 * myUserName and rejects empty text. Otherwise it adds the message to the local list with
 * dealSendMessage, scrolls the list, sends the text through the interface and clears the input.
 */
package com.fenberix.live.sdk.ui.widget;

import android.view.View;
import android.widget.Toast;

import com.github.snowdream.android.util.Log;

/** 点击聊天的发送按钮 **/
class RoomLayout$19 implements View.OnClickListener {
    final RoomLayout roomLayout;

    RoomLayout$19(RoomLayout roomLayout) {
        this.roomLayout = roomLayout;
    }

    @Override
    public void onClick(View view) {
        if (roomLayout.fenberixLiveInterface == null) {
            Toast.makeText(roomLayout.context, "亲，请登录后再操作.", Toast.LENGTH_SHORT).show();
            return;
        }
        String inputText = roomLayout.live_sdk_edit_message.getText().toString();
        // The keyboard is hidden before validation, so it closes even when the empty-text toast
        // follows.
        roomLayout.imm.hideSoftInputFromWindow(roomLayout.live_sdk_edit_message.getWindowToken(), 0);
        inputText = inputText.trim();
        roomLayout.myUserName = roomLayout.fenberixLiveInterface.getUserName();
        Log.e("RoomLayout", "获取到的名字为：" + roomLayout.myUserName);

        if (inputText.length() == 0) {
            Toast.makeText(roomLayout.context, "聊天内容不可以为空.", Toast.LENGTH_SHORT).show();

            return;
        }

        // The message is shown locally before it is handed to the interface.
        roomLayout.dealSendMessage(inputText, true, (byte) 0, "", roomLayout.myUserName, "250", 10025L, 472258L);
        roomLayout.chatMessageAdapter.notifyDataSetChanged();
        // Transcript mode 2 is ListView's always-scroll mode, so the list jumps to the newest
        // message.
        roomLayout.live_sdk_list_chat_message.setTranscriptMode(2);

        roomLayout.fenberixLiveInterface.sendTextMessage(null, inputText, (byte) 0, null);

        roomLayout.live_sdk_edit_message.setText("");
    }
}
