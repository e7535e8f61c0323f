package com.fenberix.live.sdk.ui.listener;

import android.view.View;

/** Answer of the SDK's confirm dialogs (network tip, exit room). */
public interface OnClickDialogListener {

	void onClick(View view, boolean confirmed, String text);

	/** The dialogs' OK button: a confirmed click with no text. */
	default void onClick(View view) {
		onClick(view, true, null);
	}

	default void onExitRoom() {
	}
}
