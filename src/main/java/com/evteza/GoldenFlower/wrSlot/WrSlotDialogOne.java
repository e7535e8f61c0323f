/*
 * Dialog button listener that ignores which button and dialog triggered it and calls exit(1) on
 * the stored activity.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.content.DialogInterface;

final class WrSlotDialogOne implements DialogInterface.OnClickListener {
    final WrSlotActivity activity;

    WrSlotDialogOne(WrSlotActivity activityArg) {
        this.activity = activityArg;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.exit(1);
    }
}
