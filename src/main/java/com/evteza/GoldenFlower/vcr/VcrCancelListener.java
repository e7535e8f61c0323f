/*
 * When the dialog is cancelled, leaves through quit(1) if there is no scene yet or the scene is
 * still loading; otherwise it only closes the info panel.
 */
package com.evteza.GoldenFlower.vcr;

import android.content.DialogInterface;

final class VcrCancelListener implements DialogInterface.OnCancelListener {
    final VCRActivity activity;

    VcrCancelListener(VCRActivity vCRActivity) {
        this.activity = vCRActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.activity.getScene() == null || this.activity.getScene().getState() == PlayState.LOADING) {
            this.activity.quit(1);
        } else {
            this.activity.getScene().getInfoPanel().close();
        }
    }
}
