/*
 * Sends the typed chat text when the send button is tapped. After the cooldown and category 1 cost
 * checks, the text is cut to 16 characters plus "..", passed through SensitiveWordFilter.filter
 * and sent as text chat, and the input is cleared. The dialog closes even when a check refuses.
 */
package com.evteza.GoldenFlower.anpai;

import android.view.View;

import com.evteza.GoldenFlower.anpai.message.GameNetHandler;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.db.speaker.SensitiveWordFilter;
import com.evteza.db.speaker.SpeakerManager;

final class SendClickListener implements View.OnClickListener {
    SendClickListener(PlayChatDialog pcd) {
        this.dialog = pcd;
    }

    final PlayChatDialog dialog;

    @Override
    public final void onClick(View paramView) {
        Logger2.info("gamePlay", "--- 发送聊天信息");

        if (dialog.canChat() && dialog.canAfford(1)) {
            String chatContent = dialog.chatInput.getEditableText().toString();
            if (chatContent != null) {
                int contentLength = chatContent.length();
                // Example: 17 characters become the first 16 plus "..".
                if (contentLength > 16) {
                    chatContent = chatContent.substring(0,
                            16)
                            + "..";
                }

                // The test uses the length before truncation, so only an empty input skips the
                // send.
                if (contentLength > 0) {
                    GameNetHandler nh = dialog.activity
                            .getTable()
                            .getNetHandler();
                    SpeakerManager
                            .getInstance(dialog.activity)
                            .getTextFilter();
                    nh.sendTextChat(SensitiveWordFilter.filter(chatContent));
                }
                // The input is cleared even when nothing was sent.
                dialog.chatInput.getEditableText().clear();
            }

        }
        dialog.dismiss();
    }
}
