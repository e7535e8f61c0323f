/*
 * Press handler for the report area. It shows a yes/no dialog whose message embeds the viewed
 * player's nick, and passes itself to ReportConfirmListener so the confirm step can reach the same
 * panel.
 */
package com.evteza.GoldenFlower.game;

import android.app.AlertDialog;

final class ReportClickListener implements ClickCallback
{
	final UserInfoPanel panel;

	ReportClickListener(UserInfoPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onPressed() {
		new AlertDialog.Builder(panel.activity)
				.setMessage(
						"\u4e3e\u62a5\u5c06\u5bfc\u81f4\u7528\u6237\u5c01\u53f7\uff0c\u662f\u5426\u4e3e\u62a5"
								+ panel.nick
								+ "\uff1f\u8bf7\u8c28\u614e\uff0c\u5982\u53d1\u73b0\u60a8\u6076\u610f\u4e3e\u62a5\uff0c\u6211\u4eec\u5c06\u5bf9\u60a8\u6c38\u4e45\u5c01\u53f7\u5904\u7406\u3002")
				.setPositiveButton("\u662f", new ReportConfirmListener(this))
				.setNegativeButton("\u5426", null).show();
	}
}
