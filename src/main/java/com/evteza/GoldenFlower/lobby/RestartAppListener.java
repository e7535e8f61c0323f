/*
 * Restarts the app. It releases the lobby instance, relaunches the package's launcher activity
 * with the current room info and a restart flag, then finishes and ends the process.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;
import android.content.Intent;

import com.evteza.GoldenFlower.com.GameApplication;

final class RestartAppListener implements DialogInterface.OnClickListener {

	final LobbyActivity activity;

	RestartAppListener(final LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.releaseInstance();
		// Returns null when the package has no launcher activity, in which case the next line
		// throws.
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		// CLEAR_TOP removes activities above the launcher entry in the task.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("roomInfo", GameApplication.getInstance().getRoomInfo());
		intent.putExtra("isRestart", true);
		activity.startActivity(intent);
		activity.finish();
		// Exits the process after handing off the intent, so the relaunched activity starts in a
		// fresh process with no old static state.
		System.exit(0);
	}
}
