/*
 * Dialog button handler that quits the activity through quit(1), whatever button index is passed.
 */
package com.evteza.GoldenFlower.vcr;

import android.content.DialogInterface;

final class VcrBackClickListener implements DialogInterface.OnClickListener {
    final VCRActivity activity;

    VcrBackClickListener(VCRActivity vCRActivity) {
        this.activity = vCRActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.quit(1);
    }
}
