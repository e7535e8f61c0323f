/*
 * Runs when the shop's loading dialog is cancelled during an exchange. It closes the dialog and
 * drops the pending exchange callbacks, so a late reply no longer reaches them.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

import com.evteza.c.a.AwardRequests;

final class PayCancelListener implements android.content.DialogInterface.OnCancelListener
{
    final ShopActivity activity;

    PayCancelListener(ShopActivity activity)
    {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialog)
    {
        activity.loadingDialog.dismiss();
        // payType 1 clears the actual-goods callbacks; any other value clears the virtual-goods
        // callbacks.
        if (activity.payType == 1)
        {
            AwardRequests.getInstance();
            AwardRequests.clearExchangeActualGoodsCallbacks();
            return;
        } else
        {
            AwardRequests.getInstance();
            AwardRequests.clearExchangeVirtualGoodsCallbacks();
            return;
        }
    }
}
