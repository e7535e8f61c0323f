/*
 * Passes the SDK payment outcome for a type-two purchase to the activity's handlePayCallback,
 * reaching it through the click listener, adapter and view that started the payment.
 */
package com.zallator.sdk.activity;

import com.zallator.sdk.pay.ZallatorPayListener;
import com.zallator.sdk.pay.common.entity.PayCallbackInfo;

class PayResultListener implements ZallatorPayListener {
    final BuyClickListener clickListener;

    PayResultListener(BuyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPayFinish(PayCallbackInfo callbackInfo) {
        clickListener.adapter.giftView.activity.handlePayCallback(callbackInfo);
    }
}
