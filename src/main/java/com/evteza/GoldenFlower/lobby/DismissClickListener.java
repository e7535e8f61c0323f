/*
 * Click listener that closes whichever dialog raised the click, for any button.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	final EditProfileDialog owner;

	DismissClickListener(final EditProfileDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
