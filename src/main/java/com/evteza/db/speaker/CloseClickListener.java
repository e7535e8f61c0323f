/*
 * Click handler for the trigger view that closes the speaker input. It drops input focus,
 * collapses the history list if it is showing, then hides the panel.
 */
package com.evteza.db.speaker;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	private final SpeakerView owner;
	CloseClickListener(SpeakerView owner) {
		super();
		this.owner = owner;
	}
	@Override
	public final void onClick(View view) {
		if (owner.inputView.isFocused() == true) {
			owner.inputView.clearFocus();
		}
		if ((owner.historyList != null)
				&& (owner.historyList.getVisibility() == View.VISIBLE)) {
			owner.hideHistory();
		}
		owner.hide();
	}
}
