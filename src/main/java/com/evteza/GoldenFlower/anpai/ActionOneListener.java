/*
 * Click callback that forwards a press to its UserInfoPanel as onAction with argument 1.
 */
package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.game.ClickCallback;

final class ActionOneListener implements ClickCallback {

	final UserInfoPanel owner;

	ActionOneListener(UserInfoPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onPressed() {
		owner.onAction(1);
	}

}
