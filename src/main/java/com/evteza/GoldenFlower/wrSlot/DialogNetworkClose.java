/*
 * Dialog button listener that ignores which button was pressed and asks the owner panel's activity
 * to show its exit dialog.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.content.DialogInterface;

final class DialogNetworkClose implements DialogInterface.OnClickListener {
    final WrSlotPanel2 owner;

    DialogNetworkClose(WrSlotPanel2 ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.owner.activity.showExitDialog();
    }
}
