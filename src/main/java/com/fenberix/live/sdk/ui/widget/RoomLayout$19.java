package com.fenberix.live.sdk.ui.widget;

import android.view.View;
import android.widget.Toast;

import com.github.snowdream.android.util.Log;

/** 点击聊天的发送按钮 **/
class RoomLayout$19 implements View.OnClickListener {
    final RoomLayout this$0;

    RoomLayout$19(RoomLayout roomLayout) {
        this$0 = roomLayout;
    }

    @Override
    public void onClick(View view) {
        // Sending needs a logged-in interface.
        if (this$0.fenberixLiveInterface == null) {
            Toast.makeText(this$0.context, "亲，请登录后再操作.", 0).show();
            return;
        }
        String inputText = this$0.live_sdk_edit_message.getText().toString();
        // The keyboard is hidden even when the message turns out empty.
        this$0.imm.hideSoftInputFromWindow(this$0.live_sdk_edit_message.getWindowToken(), 0);
        inputText = inputText.trim();
        this$0.myUserName = this$0.fenberixLiveInterface.getUserName();
        Log.e("RoomLayout", "获取到的名字为：" + this$0.myUserName);

        // Only whitespace counts as empty after trimming.
        if (inputText.length() == 0) {
            Toast.makeText(this$0.context, "聊天内容不可以为空.", 0).show();

            return;
        }

        // The message is added locally before sending, with fixed sample arguments for the other
        // fields.
        this$0.dealSendMessage(inputText, true, (byte) 0, "", this$0.myUserName, "250", 10025L, 472258L);
        this$0.chatMessageAdapter.notifyDataSetChanged();
        // Mode 2 keeps the list scrolled to the newest message.
        this$0.live_sdk_list_chat_message.setTranscriptMode(2);

        this$0.fenberixLiveInterface.sendTextMessage(null, inputText, (byte) 0, null);

        this$0.live_sdk_edit_message.setText("");
    }
}
