/*
 * Dialog button handler that opens the full pay view when type is 0 and the quick pay view for
 * that type otherwise.
 */
package com.evteza.GoldenFlower.vcr;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.GoldenFUtils;

final class VcrPayClickListener implements DialogInterface.OnClickListener {
    final VCRActivity activity;
    final int type;

    VcrPayClickListener(VCRActivity vCRActivity, int i) {
        this.activity = vCRActivity;
        this.type = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Any exception from opening a view is caught and followed only by a garbage-collection
        // request, so the click then shows nothing.
        try {
            if (this.type == 0) {
                GoldenFUtils.showPayView(this.activity);
            } else {
                GoldenFUtils.showQuickPayView(this.activity, this.type);
            }
        } catch (Exception e) {
            System.gc();
        }
    }
}
