/*
 * Dialog button handler that does nothing itself, so pressing the button leads only to the
 * dialog's own default behavior.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final InformationActivity activity;
    
    NoOpClickListener(InformationActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int i) {
    }
}
