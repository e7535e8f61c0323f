/*
 * Dialog button listener that opens the activity's pay screen for a fixed action code. Any
 * exception thrown by that call is swallowed, and a garbage collection is requested instead.
 */
package com.evteza.GoldenFlower.anpai;

import android.content.DialogInterface;

final class ActionClickListener implements DialogInterface.OnClickListener {
    final ApActivity activity;
    final int action;

    ActionClickListener( ApActivity activity, int action ) {
        this.activity = activity;
        this.action = action;
    }

    @ Override // android.content.DialogInterface.OnClickListener
    public final void onClick( DialogInterface dialog, int which ) {
        try {
            activity.showPay( action );
        }
        catch ( Exception exception ) {
            System.gc();
        }
    }
}
