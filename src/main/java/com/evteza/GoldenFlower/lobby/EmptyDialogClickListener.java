/*
 * Dialog button handler for UpdateActivity that does nothing on click. The stored activity is
 * never read, so the button has only the dialog's own behaviour.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    
    EmptyDialogClickListener(final UpdateActivity activity) {
        this.activity = activity;
    }

    /**
     * (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

    }

    final UpdateActivity activity;
}
