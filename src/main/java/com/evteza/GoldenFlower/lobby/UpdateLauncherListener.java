/*
 * Opens UpdateActivity when the dialog button is pressed. It passes a Bundle under "update_msg"
 * that carries update_flag set to 1.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class UpdateLauncherListener implements DialogInterface.OnClickListener {

	final LobbyActivity activity;

	UpdateLauncherListener(final LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The target activity reads update_flag from the Bundle stored under "update_msg", not
		// from a top-level extra.
		Intent intent = new Intent(activity, UpdateActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("update_msg", b);
		b.putInt("update_flag", 1);
		activity.startActivity(intent);
	}
}
