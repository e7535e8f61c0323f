/*
 * Cancels the failure dialog, shown when the order status is not one, and then finishes the
 * activity.
 */
package com.zallator.sdk.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final GiftCashOrderTask task;

    CloseClickListener(GiftCashOrderTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.activity.payDialog.cancel();
        task.activity.finish();
    }
}
