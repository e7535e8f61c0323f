/*
 * Cancels the success dialog shown for a type-three request and finishes the activity, leaving the
 * shared item list unchanged.
 */
package com.zallator.sdk.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final GiftCashOrderTask task;

    DismissClickListener(GiftCashOrderTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.activity.payDialog.cancel();
        task.activity.finish();
    }
}
