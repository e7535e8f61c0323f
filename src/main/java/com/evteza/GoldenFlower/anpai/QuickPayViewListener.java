/*
 * Confirm handler for GemChargePrompt's SMS quick-charge dialog: it opens the quick-pay view for
 * the prompt's gemCount. An exception from that call is caught and only triggers a
 * garbage-collection request.
 */
package com.evteza.GoldenFlower.anpai;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.GoldenFUtils;

final class QuickPayViewListener implements DialogInterface.OnClickListener {
    final GemChargePrompt prompt;
    
    QuickPayViewListener(GemChargePrompt prompt) {
        this.prompt = prompt;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            GoldenFUtils.showQuickPayView(prompt.activity, prompt.gemCount);
        } catch (Exception e) {
            System.gc();
        }
    }
}
