/*
 * Touch listener that hides the dialog's emoji panel on any touch action and returns false so the
 * touched view still gets the event.
 */
package com.evteza.GoldenFlower.wanren;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener{
    final WrcCommunityDialog dialog;
    TouchDismissListener(WrcCommunityDialog newDialog) {
        dialog = newDialog;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        dialog.hideEmojiPanel();
        return false;
    }
}
