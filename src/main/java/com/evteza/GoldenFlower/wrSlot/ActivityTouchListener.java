/*
 * Hides the dialog's emoji panel on every touch of the view it is attached to, and returns false
 * so the touch still reaches the view.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.view.MotionEvent;
import android.view.View;

final class ActivityTouchListener implements View.OnTouchListener {
    final WrSlotCommunityDialog dialog;

    ActivityTouchListener(WrSlotCommunityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        dialog.hideEmojiPanel();
        return false;
    }
}
