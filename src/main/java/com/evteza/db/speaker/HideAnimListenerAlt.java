/*
 * End-of-hide listener for the targets other than hall and desk. notifyGame does nothing unless a
 * game activity is set, so for these targets it only removes the tiny box.
 */
package com.evteza.db.speaker;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimListenerAlt implements Animation.AnimationListener {
	final SpeakerView owner;
	HideAnimListenerAlt(SpeakerView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.tinyBox.setVisibility(View.GONE);
		owner.notifyGame(0, 0);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
