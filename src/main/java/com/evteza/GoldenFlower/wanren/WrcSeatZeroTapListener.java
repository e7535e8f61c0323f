/*
 * Tap handler for seat 0; it opens the profile viewer for that seat's last user id, with no checks
 * on panel state or on a zero id.
 */
package com.evteza.GoldenFlower.wanren;

import com.evteza.GoldenFlower.game.ClickCallback;

final class WrcSeatZeroTapListener implements ClickCallback {

	@Override
	public final void onPressed() {
		scene.activity.getGameTable().getProfileViewer()
				.show(scene.seats[0].getLastUid());
	}

	WrcSeatZeroTapListener(WrcScene scene) {
		this.scene = scene;
	}

	/**
	 * 场景对象
	 */
	final WrcScene scene;
}
