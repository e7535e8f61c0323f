/*
 * Cancels the success dialog of a type-one claim, drops the claimed gift from the shared static
 * list and finishes the activity.
 */
package com.zallator.sdk.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class RemoveItemClickListener implements View.OnClickListener {
    final GiftCashOrderTask task;

    RemoveItemClickListener(GiftCashOrderTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.activity.payDialog.cancel();

        if (GiftCashActivity.giftCashItems == null || GiftCashActivity.giftCashItems.length <= 0) {
            return;
        }

        List<GiftCashItem> list = new ArrayList<GiftCashItem>();
        for (GiftCashItem item : GiftCashActivity.giftCashItems) {
            // Every item with the request's giftId is dropped, so duplicate ids are all removed.
            if (task.request.getGiftId() != item.giftId) {
                list.add(item);
            }
        }
        // An emptied list is stored as null, which makes the next onCreate show the no-activity
        // toast and finish.
        if (list.size() != 0) {
            GiftCashActivity.giftCashItems = list.toArray(new GiftCashItem[list.size()]);
            task.activity.contentView.updateItems(GiftCashActivity.giftCashItems);
        } else {
            GiftCashActivity.giftCashItems = null;
        }

        task.activity.finish();
    }
}
