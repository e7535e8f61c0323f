/*
 * Collapses the input once it loses focus. In the hall the review line comes back. For every
 * target the input is hidden and the trigger stops taking clicks.
 */
package com.evteza.db.speaker;

import android.view.View;

final class FocusLossListener implements View.OnFocusChangeListener {
	private final SpeakerView owner;
	FocusLossListener(SpeakerView owner) {
		super();
		this.owner = owner;
	}
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus==false){
			if (owner.target == ViewState.FOR_HALL) {
				owner.reviewText.setVisibility(View.VISIBLE);
			}
			owner.inputView.setVisibility(View.GONE);
			owner.trigger.setClickable(false);
		}
	}
}
