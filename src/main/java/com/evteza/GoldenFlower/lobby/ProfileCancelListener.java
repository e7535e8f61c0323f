/*
 * Cancel handler for an InformationActivity dialog: closes the loading dialog, drops the
 * FriendRequests purchase callbacks, then finishes the activity, in that order.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

import com.evteza.c.a.FriendRequests;

final class ProfileCancelListener implements DialogInterface.OnCancelListener {
    final InformationActivity activity;
    
    ProfileCancelListener(InformationActivity activity) {
      this.activity = activity;
    }
    
	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.loadingDialog.dismiss();
		FriendRequests.getInstance();
		FriendRequests.clearPurchaseCallbacks();
		activity.finish();
	}
}
