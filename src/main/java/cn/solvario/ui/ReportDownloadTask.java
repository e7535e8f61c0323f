/*
 * Runnable that reports a started download: it sends an OperateType with crud 5 and attach0 "1"
 * for the chosen AppInfo through the ApiClient for the view's context.
 */
package cn.solvario.ui;

import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.util.ApiClient;

class ReportDownloadTask implements Runnable {
	final GameAdView adView;
	final AppInfo ai2;

	ReportDownloadTask(GameAdView adView, AppInfo ai2) {
		this.adView = adView;
		this.ai2 = ai2;
	}

	@Override
	public void run() {
		OperateType at = new OperateType();
		at.crud = 5;
		at.attach0 = "1";
		ApiClient.getInstance(adView.getContext()).reportEvent(ai2, at);
	}
}
