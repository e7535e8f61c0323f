/*
 * Handles a press on fan slot 2. It records 2 as the selected index and, for an occupied slot with
 * loaded names, asks for confirmation through PresentConfirmListener.
 */
package com.evteza.GoldenFlower.game;

import android.app.AlertDialog;

import com.evteza.GoldenFlower.c.Logger2;

final class FanSlotListener2 implements ClickCallback
{
	final UserInfoPanel panel;

	FanSlotListener2(UserInfoPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onPressed() {
		Logger2.info("gamePlay", "-- 添加粉丝为好友 " + 2);
		panel.selectedIndex = 2;
		if (panel.self && panel.fanFlags[panel.selectedIndex] != 0
				&& panel.fanNames != null) {
			new AlertDialog.Builder(panel.activity)
					.setMessage("是否添加粉丝”" + panel.fanNames[2] + "“为好友？")
					.setPositiveButton("是", new PresentConfirmListener(panel))
					.setNegativeButton("否", null).show();
		}
	}
}
