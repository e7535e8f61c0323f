/*
 * Same outcome as cancelling: whichever button is pressed, a versionInfo type of 2 finishes the
 * login activity and any current activity, and other types go on to the lobby.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.com.GameApplication;

final class LoginClickListener implements DialogInterface.OnClickListener {
	final GameLoginActivity activity;

	LoginClickListener(GameLoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		if (activity.versionInfo.getType() == 2) {
			activity.finish();
			if (GameApplication.getInstance().getCurrentActivity() != null)
				GameApplication.getInstance().getCurrentActivity().finish();
		} else {
			activity.gotoLobby();
		}
	}
}
