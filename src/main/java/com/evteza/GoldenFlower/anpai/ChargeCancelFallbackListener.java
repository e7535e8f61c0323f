/*
 * Button handler for GemChargePrompt's SMS quick-charge dialog; a click only reports the same
 * charge-cancel event as the other cancel handlers.
 */
package com.evteza.GoldenFlower.anpai;

import android.content.DialogInterface;

final class ChargeCancelFallbackListener implements DialogInterface.OnClickListener {
    final GemChargePrompt prompt;
    
    ChargeCancelFallbackListener(GemChargePrompt prompt) {
        this.prompt = prompt;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ApActivity.reportEvent("GameGotoChargeCancle");
    }
}
