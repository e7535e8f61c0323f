/*
 * Sends the typed speaker message when the keyboard's send or done action fires, or on an Enter
 * key press.
 */
package com.evteza.db.speaker;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorSubmitListener implements TextView.OnEditorActionListener {
	private final SpeakerView owner;
	EditorSubmitListener(SpeakerView owner) {
		super();
		this.owner = owner;
	}
	@Override
	public final boolean onEditorAction(TextView textView, int actionId,
			KeyEvent event) {
		// Enter counts only on ACTION_DOWN, so one press does not also send on key up. The event
		// is null for plain IME actions, which is why it is checked first. Returning true consumes
		// the action even when sendSpeaker refuses the text.
		if ((actionId == EditorInfo.IME_ACTION_SEND)
				|| (actionId == EditorInfo.IME_ACTION_DONE)
				|| ((event != null)
						&& (KeyEvent.KEYCODE_ENTER == event.getKeyCode())
				&& (event.getAction() == KeyEvent.ACTION_DOWN))) {
			owner.sendSpeaker();
			return true;
		}

		return false;
	}

}
