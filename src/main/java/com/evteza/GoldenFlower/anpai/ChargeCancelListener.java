/*
 * Button handler for the dialog GemChargePrompt shows when the quick-charge state is nonzero; a
 * click only reports the charge-cancel event.
 */
package com.evteza.GoldenFlower.anpai;

import android.content.DialogInterface;

final class ChargeCancelListener implements DialogInterface.OnClickListener {
    final GemChargePrompt prompt;
    
    ChargeCancelListener(GemChargePrompt prompt) {
        this.prompt = prompt;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ApActivity.reportEvent("GameGotoChargeCancle");
    }
}
