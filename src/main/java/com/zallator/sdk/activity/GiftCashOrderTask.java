/*
 * Sends one gift-cash order request in the background and turns the server's answer into callback
 * reports and a result dialog. doInBackground calls ApiClient.requestGiftCash, and onResult hands
 * the result to handleOrderResult, which first dismisses the activity's waiting dialog. Status one
 * reports success with the response detail and shows a success dialog for type one or three. Any
 * other status reports failure and shows the server message with a close button.
 */
package com.zallator.sdk.activity;

import android.app.Activity;

import com.zallator.sdk.account.ApiClient;
import com.zallator.sdk.common.ui.LoadingDialog;
import com.zallator.sdk.common.utils.BackgroundTask;
import com.zallator.sdk.common.utils.Logger;
import com.zallator.sdk.pay.common.views.PaySuccessDialog;
import com.zallator.sdk.utils.ResUtil;

class GiftCashOrderTask extends BackgroundTask {
    final GiftCashActivity activity;
    final GiftCashRequest request;

    GiftCashOrderTask(GiftCashActivity activity, GiftCashRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    protected Object doInBackground() {
        return requestOrder();
    }

    protected GiftCashResult requestOrder() {
        // getActivity returns the owning GiftCashActivity, which serves as the client's context.
        ApiClient client = ApiClient.getInstance(getActivity());
        return client.requestGiftCash(request);
    }

    protected void handleOrderResult(GiftCashResult result) {
        LoadingDialog.dismissDialog(activity.loadingDialog);
        // A null result, a nonzero result code or a missing response counts as failure: a toast, a
        // FAILED report and no dialog, so the activity stays open.
        if (result == null || result.code != 0 || result.response == null) {
            activity.showToast(activity.getResources().getString(ResUtil.getStringId(getActivity(), "zallator_activity_get_fail")));
            GiftCashActivity.callback.callback(ActivityCallback.FAILED, ActivityCallback.FAILED_DES, "");
            return;
        }

        // Only status 1 counts as success; the Integer.MIN_VALUE default for a missing status
        // field falls to the failure branch.
        if (1 == result.response.status) {
            GiftCashActivity.callback.callback(ActivityCallback.SUCCEEDED, ActivityCallback.SUCCEEDED_DES,
                    result.response.detail);
            if (GiftCashItem.TYPE_ONE == request.type) {
                // Pressing this dialog's button removes the claimed gift from the shared list.
                activity.payDialog = new PaySuccessDialog(activity, result.response.imageUrl, true, new RemoveItemClickListener(this));
                activity.payDialog.show();
            } else if (GiftCashItem.TYPE_THREE == request.type) {
                activity.payDialog = new PaySuccessDialog(activity, result.response.imageUrl, true, new DismissClickListener(this));
                activity.payDialog.show();
            }
            // Request types other than one and three reach this point with only the success report
            // and no dialog.
            return;
        } else {
            GiftCashActivity.callback.callback(ActivityCallback.FAILED, ActivityCallback.FAILED_DES, "");
            activity.payDialog = new PaySuccessDialog(activity, result.response.message, false, new CloseClickListener(this));
            activity.payDialog.show();
            return;
        }
    }

    @Override
    protected void onResult(Object result) {
        // The cast holds because doInBackground returns the GiftCashResult from requestOrder.
        handleOrderResult((GiftCashResult) result);
    }

    @Override
    protected void onSilentDone() {
        Logger.print_red("Getting orderid cancelled.");
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
