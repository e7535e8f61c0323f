/*
 * When the waiting dialog is cancelled while an order task exists, reports FAILED to the static
 * callback and then marks the running task silent.
 */
package com.zallator.sdk.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {
    final GiftCashActivity activity;

    CancelDialogListener(GiftCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.payTask != null) {
            GiftCashActivity.callback.callback(ActivityCallback.FAILED, ActivityCallback.FAILED_DES, "");
            activity.payTask.setSilent(true);
        }
    }
}
