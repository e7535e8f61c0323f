/*
 * Button handler for GemChargePrompt's plain shortage dialog, shown when no quick-charge amount
 * fits; a click only reports the charge-cancel event to ApActivity.
 */
package com.evteza.GoldenFlower.anpai;

import android.content.DialogInterface;

final class ChargeCancelDefaultListener implements DialogInterface.OnClickListener {
    final GemChargePrompt prompt;
    
    ChargeCancelDefaultListener(GemChargePrompt prompt) {
        this.prompt = prompt;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ApActivity.reportEvent("GameGotoChargeCancle");
    }
}
