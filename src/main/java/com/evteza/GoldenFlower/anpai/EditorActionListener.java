/*
 * Sends the chat input's text when the keyboard reports Send or Done, or when Enter is pressed
 * down. It checks the cooldown and the category 1 cost first, then truncates the text, filters it
 * and sends it as text chat. It clears the input and dismisses the dialog whether or not the
 * checks pass.
 */
package com.evteza.GoldenFlower.anpai;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evteza.GoldenFlower.anpai.message.GameNetHandler;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.db.speaker.SensitiveWordFilter;
import com.evteza.db.speaker.SpeakerManager;

final class EditorActionListener implements
        android.widget.TextView.OnEditorActionListener {
    final PlayChatDialog dialog;

    private EditorActionListener(PlayChatDialog pcd) {
        this.dialog = pcd;
    }
    
    /**
     * The byte argument is ignored; this constructor only delegates.
     */
    EditorActionListener(PlayChatDialog pcd, byte ab) {
        this(pcd);
    }

    @Override
    public final boolean onEditorAction(TextView tv, int actionId, KeyEvent ke) {
        // For IME actions ke may be null. A hardware Enter counts only on ACTION_DOWN, so its
        // key-up does not trigger a second send.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || (ke != null
                        && KeyEvent.KEYCODE_ENTER == ke.getKeyCode()
                && ke.getAction() == KeyEvent.ACTION_DOWN)) {
            Logger2.info("gamePlay", "--- 发送聊天信息");

            if (dialog.canChat() && dialog.canAfford(1)) {
                String chatContent = dialog.chatInput.getEditableText().toString();
                if (chatContent != null) {
                    int contentLength = chatContent.length();
                    // Example: 20 characters become the first 16 plus "..", 18 in all.
                    // contentLength keeps the length before truncation.
                    if (contentLength > 16) {
                        chatContent = chatContent.substring(0,
                                16)
                                + "..";
                    }

                    // An empty input sends nothing but is still cleared.
                    if (contentLength > 0) {
                        GameNetHandler gnh = dialog.activity
                                .getTable().getNetHandler();
                        SpeakerManager
                                .getInstance(dialog.activity)
                                .getTextFilter();
                        gnh.sendTextChat(SensitiveWordFilter.filter(chatContent));
                    }
                    dialog.chatInput.getEditableText().clear();
                }

            }
            // The dialog closes on every matching action, even when canChat or canAfford refused.
            dialog.dismiss();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;

    }

}
