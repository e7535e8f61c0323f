/*
 * Dialog button handler whose click does nothing itself; the stored activity is not read.
 */
package com.evteza.GoldenFlower.vcr;

import android.content.DialogInterface;

final class VcrEmptyClickListener implements DialogInterface.OnClickListener {
    final VCRActivity activity;

    VcrEmptyClickListener(VCRActivity vCRActivity) {
        this.activity = vCRActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
