/*
 * Dialog button handler that starts the update download. If the activity's installLaunched flag is
 * set afterwards, it posts code 3, which UpdateHandler shows as showErrorDialog(1).
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
    UpdateConfirmListener(final UpdateActivity activity) {
        this.activity = activity;
    }

    /**
     * (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.activity.downloadUpdate();
        if (this.activity.installLaunched) {
            activity.postMessage(3);
        }
    }

    final UpdateActivity activity;
}
