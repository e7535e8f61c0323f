/*
 * Click handler for the profile region of PlayerInfoPanel. It logs an analytics event and asks the
 * table manager's buttons to request the current user's information, using the id held in
 * GameApplication.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.ClickCallback;

final class ProfileClickListener implements ClickCallback {
	final PlayerInfoPanel owner;

	ProfileClickListener(PlayerInfoPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onPressed() {
        DCEvent.onEvent("万人水果_个人信息");
		this.owner.activity.getTableManager().getButtons()
				.requestUserInfo(
						GameApplication.getInstance().getUserId());
	}
}
