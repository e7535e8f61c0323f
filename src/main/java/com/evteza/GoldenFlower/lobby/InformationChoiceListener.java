/*
 * Handles a choice from a list dialog opened by the profile editor, starting image selection
 * through the InformationActivity singleton.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class InformationChoiceListener implements DialogInterface.OnClickListener {

	final EditProfileDialog owner;

	InformationChoiceListener(final EditProfileDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the tapped item index. 0 picks from the gallery and 1 captures with the camera.
		// Any other index is ignored.
		switch (which) {
			case 0:
				InformationActivity.getInstance().pickImageFromGallery();
				break;
			case 1:
				InformationActivity.getInstance().captureImage();
				break;
		}
	}
}
