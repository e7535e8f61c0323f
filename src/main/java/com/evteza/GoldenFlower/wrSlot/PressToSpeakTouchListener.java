/*
 * Push-to-talk on touch. A press calls requestVoice on the table manager's effect; a release calls
 * finishVoice and dismisses the dialog when that returns true. Returning false lets the view still
 * handle the touch.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.view.MotionEvent;
import android.view.View;

final class PressToSpeakTouchListener implements View.OnTouchListener {
    final WrSlotCommunityDialog dialog;

    PressToSpeakTouchListener(WrSlotCommunityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dialog.activity.getTableManager().getEffect().requestVoice();
                break;
            case MotionEvent.ACTION_UP:
                if (dialog.activity.getTableManager().getEffect().finishVoice()) {
                    dialog.dismiss();
                }
                break;
        }
        return false;
    }
}
