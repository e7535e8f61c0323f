package com.evteza.db.speaker;

import android.view.View;
import android.view.animation.Animation;

/**
 * Fade-in handler, the counterpart of HideAnimListener: shows the tiny box when the fade starts and
 * tells the game the input is open when it ends.
 */
final class ShowAnimListener implements Animation.AnimationListener {
	final SpeakerView owner;

	ShowAnimListener(SpeakerView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.notifyGame(1, 0);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		owner.tinyBox.setVisibility(View.VISIBLE);
	}
}
