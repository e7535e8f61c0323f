/*
 * Dialog click listener that ignores the click; the stored activity is never read here.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
    final WrSlotActivity activity;

    EmptyClickListener(WrSlotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
