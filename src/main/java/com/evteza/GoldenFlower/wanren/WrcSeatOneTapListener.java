/*
 * Tap handler for seat 1. It does nothing while the banker panel is showing. When the seat's last
 * user id is 0 it shows a toast; otherwise it opens the profile viewer for that user id.
 */
package com.evteza.GoldenFlower.wanren;

import android.widget.Toast;

import com.evteza.GoldenFlower.game.ClickCallback;

/**
 * 座位1的点击处理，显示个人资料
 */
final class WrcSeatOneTapListener implements ClickCallback {

	@Override
	public final void onPressed() {
		if (scene.activity.getGameTable().getBankerPanel().isShowing()) {
			return;
		} else if (scene.seats[1].getLastUid() == 0) {
			Toast.makeText(scene.activity, "\u7cfb\u7edf\u5750\u5e84\uff0c\u65e0\u6cd5\u67e5\u770b\u4e2a\u4eba\u8d44\u6599\u54e6^_^",
					Toast.LENGTH_LONG).show();
		} else {
			scene.activity.getGameTable().getProfileViewer()
					.show(scene.seats[1].getLastUid());
		}
		return;
	}

	WrcSeatOneTapListener(WrcScene scene) {
		this.scene = scene;
	}

	/**
	 * 场景对象
	 */
	final WrcScene scene;
}
