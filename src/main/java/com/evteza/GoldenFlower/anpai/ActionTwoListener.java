/*
 * Click callback that forwards a press to its UserInfoPanel as onAction with argument 2.
 */
package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.game.ClickCallback;

final class ActionTwoListener implements ClickCallback {

	final UserInfoPanel owner;

	ActionTwoListener(UserInfoPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onPressed() {
		owner.onAction(2);
	}

}
