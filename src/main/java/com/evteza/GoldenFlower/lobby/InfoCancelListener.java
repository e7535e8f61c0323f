/*
 * When its dialog is cancelled, dismisses the activity's loading dialog, clears the purchase
 * callbacks held by FriendRequests, and finishes the InformationActivity, in that order.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

import com.evteza.c.a.FriendRequests;

final class InfoCancelListener implements DialogInterface.OnCancelListener {
    final InformationActivity activity;

    InfoCancelListener(InformationActivity informationactivity) {
	activity = informationactivity;
    }
    public final void onCancel(DialogInterface dialoginterface) {
	activity.loadingDialog.dismiss();
	FriendRequests.getInstance();
	FriendRequests.clearPurchaseCallbacks();
	activity.finish();
    }
}
