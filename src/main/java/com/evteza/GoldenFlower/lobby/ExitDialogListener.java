/*
 * Dialog button handler that closes the update screen. When the activity's updateFlag is 0, it
 * also finishes whatever activity GameApplication reports as current.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.com.GameApplication;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    
    ExitDialogListener(final UpdateActivity activity) {
        this.activity = activity;
    }

    /**
     * (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
        // The null check covers the case where no current activity is registered.
        if (GameApplication.getInstance().getCurrentActivity() != null && activity.updateFlag == 0) {
        	GameApplication.getInstance().getCurrentActivity().finish();
        }
    }

    final UpdateActivity activity;
}
