/*
 * Sends the dialog's message from keyboard input and reports the event as handled only when it
 * sent.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.view.KeyEvent;
import android.widget.TextView;

final class SendMessageEditorListener implements TextView.OnEditorActionListener {
    final WrSlotCommunityDialog dialog;

    SendMessageEditorListener(WrSlotCommunityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        // Sends on action id 4 or 6, or on key code 66 with action 0; event may be null.
        if (actionId == 4 || actionId == 6 || (event != null && 66 == event.getKeyCode() && event.getAction() == 0)) {
            WrSlotCommunityDialog.sendMessage(dialog);
            handled = true;
        }
        return handled;
    }
}
