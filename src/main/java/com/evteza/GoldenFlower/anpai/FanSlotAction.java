/*
 * Press handler for fan slot 0 on the user's own profile. It records slot 0 as pending and, if
 * that slot holds a fan and the names are loaded, asks whether to add that fan as a friend.
 */
package com.evteza.GoldenFlower.anpai;

import android.app.AlertDialog;

import com.evteza.GoldenFlower.game.ClickCallback;
import com.evteza.GoldenFlower.c.Logger2;

final class FanSlotAction implements ClickCallback {
	final UserInfoPanel panel;

	FanSlotAction(UserInfoPanel owner) {
		this.panel = owner;
	}

	@Override
	public final void onPressed() {
		// 添加粉丝为好友
		Logger2.info("gamePlay", "-- 添加粉丝为好友 " + (0));
		panel.pendingFanIndex = 0;
		if (panel.isSelf) {
			// A zero in fanFlags marks an empty slot, so no offer is made.
			if (panel.fanFlags[panel.pendingFanIndex] != 0) {
				if (panel.fanNames == null) {
					return;
				}

				new AlertDialog.Builder(panel.activity)
						.setMessage("是否添加粉丝”" + panel.fanNames[0] + "“为好友？")
						.setPositiveButton("是", new ItemConfirmListener(this.panel))
						.setNegativeButton("否", null).show();
			}
		}
	}
}
