/*
 * Confirm handler for GemChargePrompt's plain shortage dialog: it opens the full pay view. If that
 * throws, it only requests garbage collection.
 */
package com.evteza.GoldenFlower.anpai;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.GoldenFUtils;

final class ShowPayViewListener implements DialogInterface.OnClickListener {
    final GemChargePrompt prompt;
    
    ShowPayViewListener(GemChargePrompt prompt) {
        this.prompt = prompt;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            GoldenFUtils.showPayView(prompt.activity);
        } catch (Exception e) {
            System.gc();
        }
    }
}
