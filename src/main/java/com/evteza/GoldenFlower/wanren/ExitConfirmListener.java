/*
 * Dialog button handler that ends the activity through finishWrc(1) when pressed;
 * ExitCancelListener makes the identical call.
 */
package com.evteza.GoldenFlower.wanren;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final WrcActivity activity;

    ExitConfirmListener(WrcActivity wrcActivity) {
        this.activity = wrcActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finishWrc(1);
    }
}
