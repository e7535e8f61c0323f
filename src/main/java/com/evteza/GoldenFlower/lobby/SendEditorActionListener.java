/*
 * Hides the chat input's soft keyboard when the editor reports action id 4 (IME_ACTION_SEND), and
 * consumes that action. Any other action returns false so default handling runs. The byte
 * constructor only delegates.
 */
package com.evteza.GoldenFlower.lobby;

import android.view.KeyEvent;
import android.widget.TextView;

final class SendEditorActionListener implements TextView.OnEditorActionListener {

    final ChattingActivity activity;

    SendEditorActionListener(ChattingActivity activity) {
        this.activity = activity;
    }

    SendEditorActionListener(ChattingActivity activity, byte b) {
        this(activity);
    }

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == 4) {
            // Flag 2 is HIDE_NOT_ALWAYS for the input's window token.
            activity.inputMethodManager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 2);
            return true;
        }
        return false;
    }
}
