/*
 * Shows a short toast with the given text; the activity posts it through runOnUiThread, so
 * showToast can be called from any thread.
 */
package com.zallator.sdk.activity;

import android.widget.Toast;

class ShowToastTask implements Runnable {
    final GiftCashActivity activity;
    final String message;

    ShowToastTask(GiftCashActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
