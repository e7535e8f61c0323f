/*
 * Handles the chat input's send/done action or Enter key press and turns it into an outgoing chat
 * line. It first checks, in order, whether chat is disabled in the room, whether the player lacks
 * the money to pay for chat, and whether they are speaking too fast, showing a toast for each
 * refusal. When none of these applies, the text is truncated, filtered and sent through the room
 * client. The keyboard and the emoji panel are closed after any triggering action.
 */
package com.evteza.GoldenFlower.wanren;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.evteza.db.speaker.SensitiveWordFilter;
import com.evteza.db.speaker.SpeakerManager;

/**
 * 聊天内容处理
 */
final class WrcChatEditorActionListener implements TextView.OnEditorActionListener {

	@Override
	public final boolean onEditorAction(TextView chatInput, int actionId, KeyEvent event) {
		boolean handled;
		// Because && binds tighter than ||, the action fires for IME actions 4 (send) and 6
		// (done), or for a key-down (action 0) of key code 66 (Enter).
		if (actionId == 4
				|| actionId == 6
				|| event != null
				&& 66 == event.getKeyCode() 
				&& event.getAction() == 0) {
			if (!this.dialog.activity.getGameTable().getRoomData().isChatDisabled()) {
				// The money check is skipped for players whose chat is free; the others need
				// available money of at least the room's chat cost.
				if (!this.dialog.activity
						.getGameTable().getPlayerState().isChatFree() && this.dialog.activity
						.getGameTable().getAccount().getAvailableMoney() < this.dialog.activity.getGameTable().getRoomData().getChatCost()) {
					Toast.makeText(this.dialog.activity, "\u60a8\u7684\u53ef\u7528\u8d44\u4ea7\u4e0d\u591f\uff0c\u4e0d\u80fd\u804a\u5929\u54e6^_^", Toast.LENGTH_SHORT).show();
				} else if (this.dialog.activity
						.getGameTable().getRoomData().isSpeakingTooFast()) {
					Toast.makeText(this.dialog.activity, "\u60a8\u8bf4\u8bdd\u592a\u5feb\u4e86\uff0c\u559d\u676f\u5496\u5561\u4f11\u606f\u4f1a\u5427^_^",
							Toast.LENGTH_SHORT).show();
				} else {
					String content = this.dialog.chatInput.getText().toString();
					// Empty input sends nothing and does not mark a send.
					if (content.length() > 0) {
						if (content.length() > 18) {
							// Input is capped at 18 characters; for example, a 25-character line
							// sends only its first 18.
							content = content.substring(0, 18);
						}

						// The field is cleared before the text is filtered and sent.
						this.dialog.chatInput.setText("");
						SpeakerManager.getInstance(this.dialog.activity).getTextFilter();
						content = SensitiveWordFilter.filter(content);
						this.dialog.activity.getGameTable().getRoomClient().sendChat(content);
						this.dialog.activity.getGameTable().getRoomData().markChatSent();
					}
				}
			} else {
				Toast.makeText(this.dialog.activity,
						"\u6682\u4e0d\u53ef\u4ee5\u804a\u5929\u54e6^_^", Toast.LENGTH_SHORT)
						.show();
			}

			// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. This step runs for refusals as well as
			// for sends.
			this.dialog.inputMethods.hideSoftInputFromWindow(this.dialog.chatInput.getWindowToken(), 2);
			this.dialog.hideEmojiPanel();
			// Returning true consumes the action, so the editor takes no default action for it.
			handled = true;
		} else {
			handled = false;
		}

		return handled;
	}

	WrcChatEditorActionListener(WrcCommunityDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * 对话框对象
	 */
	final WrcCommunityDialog dialog;
}
