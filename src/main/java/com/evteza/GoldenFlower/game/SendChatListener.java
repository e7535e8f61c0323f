/*
 * Sends the typed chat text when the send button is tapped. The text is checked, cut to 16
 * characters plus "..", filtered for sensitive words and sent through the seat rules handler. The
 * dialog is then closed in every case.
 */
package com.evteza.GoldenFlower.game;

import android.view.View;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.game.message.GameNetHandler;
import com.evteza.db.speaker.SensitiveWordFilter;
import com.evteza.db.speaker.SpeakerManager;

final class SendChatListener implements View.OnClickListener {
	final ChatDialog dialog;

	SendChatListener(ChatDialog chatDialog) {
		dialog = chatDialog;
	}

	public final void onClick(View view) {
		Logger2.info("gamePlay", "--- 发送聊天信息");
		if (dialog.canChat()) {
			if (dialog.canAffordItem(1)) {
				String message = dialog.chatInput.getEditableText().toString();
				if (message != null) {
					int msgLen = message.length();
					// For example, a 17-character message becomes its first 16 characters plus
					// "..".
					if (msgLen > 16) {
						message = message.substring(0, 16) + "..";
					}
					// The check uses the original length, so empty input sends nothing but the
					// field is still cleared below.
					if (msgLen > 0) {
						GameNetHandler netHandler = dialog.activity
								.getGameTable().getSeatRules();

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
}
