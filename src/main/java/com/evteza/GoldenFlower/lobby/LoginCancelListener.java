/*
 * When the dialog is cancelled, a versionInfo type of 2 finishes the login activity and, if
 * present, the application's current activity; any other type goes on to the lobby.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.com.GameApplication;

final class LoginCancelListener implements DialogInterface.OnCancelListener {
    final GameLoginActivity activity;

    LoginCancelListener(GameLoginActivity gl) {
	    activity = gl;
    }

	@Override
    public final void onCancel(DialogInterface dialog) {
	    if (activity.versionInfo.getType() == 2) {
		activity.finish();
		if (GameApplication.getInstance().getCurrentActivity() != null)
		    GameApplication.getInstance().getCurrentActivity().finish();
	    } else {
		activity.gotoLobby();
	    }
	}
}
