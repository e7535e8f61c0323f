/*
 * Sends the typed chat text when the keyboard action key or Enter is used. It follows the same
 * path as SendChatListener: chat check, cost check for item type 1, truncation, sensitive-word
 * filtering, then sendChat. The input is then cleared and the dialog closed.
 */
package com.evteza.GoldenFlower.game;

import android.view.KeyEvent;
import android.widget.TextView;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.game.message.GameNetHandler;
import com.evteza.db.speaker.SensitiveWordFilter;
import com.evteza.db.speaker.SpeakerManager;

final class ChatSendActionListener implements TextView.OnEditorActionListener {
	final ChatDialog dialog;

	ChatSendActionListener(ChatDialog chatDialog) {
		dialog = chatDialog;
	}

	public final boolean onEditorAction(TextView textView, int i,
			KeyEvent keyEvent) {
		// 4 and 6 are EditorInfo IME_ACTION_SEND and IME_ACTION_DONE. 66 with action 0 is KeyEvent
		// KEYCODE_ENTER on ACTION_DOWN, so the key release does not send a second time.
		if ((i == 4)
				|| (i == 6)
				|| ((keyEvent != null) && (66 == keyEvent.getKeyCode()) && (keyEvent
						.getAction() == 0))) {

			Logger2.info("gamePlay", "--- 发送聊天信息");
			if (dialog.canChat()) {
				if (dialog.canAffordItem(1)) {
					String message = dialog.chatInput.getEditableText()
							.toString();
					if (message != null) {
						int msgLen = message.length();

						// A 20-character message becomes its first 16 characters plus "..", 18
						// characters in all.
						if (msgLen > 16) {
							message = message.substring(0, 16) + "..";
						}
						// Tests the length taken before truncation; empty text sends nothing but
						// still clears the field below.
						if (msgLen > 0) {
							GameNetHandler netHandler = dialog.activity
									.getGameTable().getSeatRules();
							// 发送前过滤敏感词
							SpeakerManager speakerMan = SpeakerManager
									.getInstance(dialog.activity);
							speakerMan.getTextFilter();
							message = SensitiveWordFilter.filter(message);
							netHandler.sendChat(message);
						}
						dialog.chatInput.getEditableText().clear();
						dialog.chatInput.clearFocus();
					}
				}
			}
			dialog.dismiss();
		}

		// Returning false leaves the event to the editor's default handling.
		return false;
	}
}
