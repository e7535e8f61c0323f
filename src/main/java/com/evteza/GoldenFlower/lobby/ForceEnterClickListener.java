package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.response.UserRecord;

/**
 * "Force in" on the room-full dialog: tries the room the player last chose again.
 */
final class ForceEnterClickListener implements DialogInterface.OnClickListener {
	final LobbyActivity activity;

	ForceEnterClickListener(LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.enterRoom((UserRecord) GameApplication.getInstance().getRoomInfo());
	}
}
