/*
 * Dialog button handler that, whichever button is pressed, sends a gift of the fixed amount
 * through FriendRequests, reporting to the activity's userInfoListener, and then sets the
 * application speaker flag to true.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.c.a.FriendRequests;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final InformationActivity activity;
    final int amount;

    ConfirmClickListener(InformationActivity activity, int amount) {
    	this.activity = activity;
    	this.amount = amount;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
    	FriendRequests.getInstance();
    	FriendRequests.sendGift(amount, activity.userInfoListener);
    	GameApplication.getInstance().setSpeakerFlag(true);
    }
}
