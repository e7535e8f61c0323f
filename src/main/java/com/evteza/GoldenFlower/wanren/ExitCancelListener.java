/*
 * Dialog button handler that calls finishWrc(1) on the activity when pressed, the same call
 * ExitConfirmListener makes.
 */
package com.evteza.GoldenFlower.wanren;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
    final WrcActivity activity;

    ExitCancelListener(WrcActivity wrcActivity) {
        this.activity = wrcActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finishWrc(1);
    }
}
