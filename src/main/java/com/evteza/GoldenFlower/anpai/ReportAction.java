/*
 * Press handler for the report area on another user's profile: shows a yes/no warning that names
 * the user, and only the yes button sends the report, through ReportConfirmListener.
 */
package com.evteza.GoldenFlower.anpai;

import android.app.AlertDialog;

import com.evteza.GoldenFlower.game.ClickCallback;

final class ReportAction implements ClickCallback {
	final UserInfoPanel panel;

	ReportAction(UserInfoPanel aPanel) {
		this.panel = aPanel;
	}

	@Override
	public final void onPressed() {

		// 举报用户
		new AlertDialog.Builder(this.panel.activity)
				.setMessage(
						"举报将导致用户封号，是否举报" + this.panel.displayName
								+ "？请谨慎，如发现您恶意举报，我们将对您永久封号处理。")
				.setPositiveButton("是", new ReportConfirmListener(this))
				.setNegativeButton("否", null).show();
	}
}
