/*
 * Runnable that reports the ad screen closing: it sends an OperateType with crud 16 and attach0
 * "1", and no AppInfo, through the ApiClient for the ad view's context.
 */
package cn.solvario.ui;

import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.util.ApiClient;

class ReportCloseTask implements Runnable {
	final CloseClickListener listener;

	ReportCloseTask(CloseClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		OperateType at = new OperateType();
		at.crud = 16;
		at.attach0 = "1";
		ApiClient.getInstance(listener.adView.getContext()).reportEvent((AppInfo) null, at);
	}
}
