/*
 * Runs when the shop's loading dialog is cancelled during a purchase. It closes the dialog and
 * clears the pending buy-props callbacks.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

import com.evteza.c.a.MallRequests;

final class ShopCancelListener implements android.content.DialogInterface.OnCancelListener
{
    final ShopActivity activity;

    ShopCancelListener(ShopActivity activity)
    {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialog)
    {
        activity.loadingDialog.dismiss();
        MallRequests.getInstance();
        // Clearing the callbacks keeps a late purchase reply from reaching them after the user has
        // cancelled.
        MallRequests.clearBuyPropsCallbacks();
    }
}
