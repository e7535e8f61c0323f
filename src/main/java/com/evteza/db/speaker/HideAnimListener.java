/*
 * End-of-hide listener attached to the desk target's fade-out. When the animation ends it removes
 * the tiny box from layout and resets the score board through notifyGame(0, 0).
 */
package com.evteza.db.speaker;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimListener implements Animation.AnimationListener{
	final SpeakerView owner;
	HideAnimListener(SpeakerView owner){
		super();
		this.owner =owner;
	}
	@Override
	public  final void onAnimationEnd(Animation animation) {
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
