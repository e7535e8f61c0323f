/*
 * Forwards a tap on the payment list to PayListView.selectItem, with the channel taken from the
 * adapter by position and that position, so selection and any panel change happen in one place.
 */
package com.zallator.sdk.pay.common.views;

import android.view.View;
import android.widget.AdapterView;

import com.zallator.sdk.pay.common.entity.PaymentChannel;

class PayListItemClickListener implements AdapterView.OnItemClickListener {

    final PayListView payListView;

    PayListItemClickListener(PayListView payListView) {
        this.payListView = payListView;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int pos,
                            long id) {
        PaymentChannel paymentChannel = (PaymentChannel) adapterView.getAdapter().getItem(pos);
        payListView.selectItem(paymentChannel, pos);
    }
}
