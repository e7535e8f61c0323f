/*
 * Confirm handler for the dialog shown when quick charge is enabled. It asks the activity to show
 * its quick-pay dialog for the prompt's gemCount. Only if that returns false does it open the full
 * pay view; an exception there just requests garbage collection.
 */
package com.evteza.GoldenFlower.anpai;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.GoldenFUtils;

final class PayConfirmListener implements DialogInterface.OnClickListener {
    final GemChargePrompt prompt;
    
    PayConfirmListener(GemChargePrompt prompt) {
        this.prompt = prompt;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(!this.prompt.activity.showQuickPayDialog(this.prompt.gemCount)) {
            try {
                GoldenFUtils.showPayView(prompt.activity);
            } catch (Exception e) {
                System.gc();
            }
        }
    }
}
