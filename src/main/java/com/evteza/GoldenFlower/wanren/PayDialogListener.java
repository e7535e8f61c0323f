/*
 * Dialog button handler that opens a payment screen: the general one when amount is 0, otherwise a
 * quick-pay screen for that amount. Any exception from either call is caught and followed by a
 * garbage-collection request, so the click handler never throws.
 */
package com.evteza.GoldenFlower.wanren;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.GoldenFUtils;

final class PayDialogListener implements DialogInterface.OnClickListener {
    final int amount;
    final WrcActivity activity;

    PayDialogListener(WrcActivity wrcActivity, int i) {
        this.activity = wrcActivity;
        this.amount = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            if (this.amount == 0) {
                GoldenFUtils.showPayView(this.activity.appContext);
            } else {
                GoldenFUtils.showQuickPayView(this.activity.appContext, this.amount);
            }
        } catch (Exception e) {
            System.gc();
        }
    }
}
