/*
 * Hosts the gift-cash list screen, whose items and result callback live in static fields that must
 * be set before the activity starts. onCreate finishes at once with a toast when no items are set;
 * otherwise it shows a GiftCashView. Order requests go through startPayment, which runs a
 * GiftCashOrderTask and shows a cancelable waiting dialog. Order and SDK payment outcomes are
 * reported to the static callback, so it must be set before any of them arrive.
 */
package com.zallator.sdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.zallator.sdk.common.ui.LoadingDialog;
import com.zallator.sdk.common.utils.BackgroundTask;
import com.zallator.sdk.common.utils.Logger;
import com.zallator.sdk.pay.common.entity.PayCallbackInfo;
import com.zallator.sdk.pay.common.views.PaySuccessDialog;
import com.zallator.sdk.utils.ResUtil;

public class GiftCashActivity extends Activity {

    public BackgroundTask payTask = null;
    /**
     * Shared across instances; RemoveItemClickListener rewrites it after a type-one claim, so a
     * later launch shows the shorter list.
     */
    static GiftCashItem[] giftCashItems = null;
    protected static ActivityCallback callback;
    Dialog loadingDialog;
    PaySuccessDialog payDialog;
    GiftCashItem selectedItem;
    GiftCashView contentView;

    public static void setCallback(ActivityCallback callback) {
        GiftCashActivity.callback = callback;
    }

    public static void setItems(GiftCashItem[] mItems) {
        // Stores a shallow copy of the array, so later changes to the caller's array do not alter
        // the list, though the item objects themselves are shared.
        if (mItems != null)
            GiftCashActivity.giftCashItems = mItems.clone();
        else
            GiftCashActivity.giftCashItems = null;
    }

    /**
     * 回调函数
     */
    protected void notifyCallback(int status, String response) {
        // Any status other than SUCCEEDED is reported as FAILED with an empty order id.
        if (status == ActivityCallback.SUCCEEDED)
            callback.callback(ActivityCallback.SUCCEEDED, ActivityCallback.SUCCEEDED_DES, response);
        else
            callback.callback(ActivityCallback.FAILED, ActivityCallback.FAILED_DES, "");
    }

    public void startPayment(GiftCashRequest params) {
        String debugInfo = "Start to do YYS payment";
        Logger.print_red(debugInfo);

        payTask = new GiftCashOrderTask(GiftCashActivity.this, params);
        payTask.start();
        // The task dismisses this dialog when its result arrives; cancelling the dialog first goes
        // to CancelDialogListener.
        loadingDialog = LoadingDialog.showWaiting(this, new CancelDialogListener(this));
    }

    public void handlePayCallback(PayCallbackInfo callbackInfo) {
        // Reports the selected item's payMethod on success, or an empty string once finish() has
        // cleared it; selectedItem is set by the buy listener before pay() is called.
        if (callbackInfo.statusCode == 0) {
            GiftCashItem item = selectedItem;
            callback.callback(ActivityCallback.SUCCEEDED, ActivityCallback.SUCCEEDED_DES,
                    item != null ? item.payMethod : "");
        } else {
            callback.callback(ActivityCallback.FAILED, ActivityCallback.FAILED_DES, "");
        }
    }

    public void showToast(String info) {
        runOnUiThread(new ShowToastTask(GiftCashActivity.this, info));
    }

    @Override
    public void finish() {
        super.finish();
        selectedItem = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing or empty items end the screen with a toast instead of showing an empty list; the
        // return leaves contentView null.
        if (giftCashItems == null || giftCashItems.length == 0) {
            showToast(getResources().getString(ResUtil.getStringId(GiftCashActivity.this, "zallator_no_activity")));
            finish();
            return;
        }

        contentView = new GiftCashView(GiftCashActivity.this, giftCashItems);
        setContentView(contentView.getView());
    }

}
