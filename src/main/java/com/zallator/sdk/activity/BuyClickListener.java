/*
 * Handles the buy button of one list row, choosing a path by the row's item type. Types one and
 * three build a GiftCashRequest for the row's giftId and pass it to the activity's startPayment,
 * which runs the order task. Type two records the row as the activity's selectedItem and starts an
 * SDK payment, whose result comes back through PayResultListener. Type three checks the text field
 * before sending anything, and any other type value makes the click do nothing.
 */
package com.zallator.sdk.activity;

import android.view.View;
import android.widget.EditText;

import com.zallator.sdk.ZallatorSdkManager;
import com.zallator.sdk.utils.ResUtil;

class BuyClickListener implements View.OnClickListener {
    final GiftCashListAdapter adapter;
    final int type;
    final int position;
    final EditText input;

    BuyClickListener(GiftCashListAdapter adapter, int type, int position, EditText input) {
        this.adapter = adapter;
        this.type = type;
        this.position = position;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        if (GiftCashItem.TYPE_ONE == type) {
            int giftId = adapter.items[position].giftId;
            GiftCashRequest params = new GiftCashRequest();
            params.setGiftId(giftId);
            params.type = type;
            adapter.giftView.activity.startPayment(params);
            return;
        } else if (GiftCashItem.TYPE_TWO == type) {
            // This must be set before pay() so that handlePayCallback can report this item's
            // payMethod on success.
            adapter.giftView.activity.selectedItem = adapter.items[position];
            ZallatorSdkManager.getInstance().pay(adapter.giftView.activity,
                    adapter.items[position].productId, adapter.items[position].price,
                    adapter.giftView.activity.getResources().getString(ResUtil.getStringId(adapter.giftView.activity,
                            "zallator_activity_pay_type")), "",
                    new PayResultListener(this), adapter.items[position].title);
            return;
        } else if (GiftCashItem.TYPE_THREE == type) {
            String inputStr = input.getText().toString();
            // An empty field shows a prompt toast and sends no request.
            if (inputStr == null || inputStr.length() == 0) {
                adapter.giftView.activity.showToast(adapter.giftView.activity.getResources().
                        getString(ResUtil.getStringId(adapter.giftView.activity,
                                "zallator_activity_input")));
            } else {
                // Rejects text whose default-charset byte count differs from its char count, which
                // under UTF-8 is any non-ASCII text: "ab" gives 2 bytes for 2 chars and passes,
                // while "é" gives 2 bytes for 1 char and fails.
                if (inputStr != null && inputStr.getBytes().length != inputStr.length()) {
                    adapter.giftView.activity.showToast(adapter.giftView.activity.getResources().
                            getString(ResUtil.getStringId(adapter.giftView.activity,
                                    "zallator_activity_input_fail")));
                } else {
                    int giftId = adapter.items[position].giftId;
                    GiftCashRequest params = new GiftCashRequest();
                    params.setGiftId(giftId);
                    params.setInputText(inputStr);
                    params.type = type;
                    adapter.giftView.activity.startPayment(params);
                }
            }
        }
    }
}
