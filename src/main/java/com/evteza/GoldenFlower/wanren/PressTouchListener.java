/*
 * Touch listener that dismisses the community dialog on a tap. ACTION_DOWN (0) records a press in
 * the table's tap detector, and on ACTION_UP (1) the detector decides whether the touch counted as
 * a tap.
 */
package com.evteza.GoldenFlower.wanren;

import android.view.MotionEvent;
import android.view.View;

final class PressTouchListener implements View.OnTouchListener {
    final WrcCommunityDialog dialog;

    PressTouchListener(WrcCommunityDialog newDialog) {
        dialog = newDialog;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
            case 0:
                dialog.activity.getGameTable().getTapDetector().press();
                break;

            case 1:
                if (dialog.activity.getGameTable().getTapDetector().isTap())
                    dialog.dismiss();
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
