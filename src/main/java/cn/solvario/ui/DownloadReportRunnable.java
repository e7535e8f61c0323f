/*
 * Sends reportEvent for the dialog's AppInfo with operation code 5 and attach0 "1", using an
 * ApiClient built from the dialog's context; the Continue path of DownloadConfirmDialog queues it.
 */
package cn.solvario.ui;

import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.util.ApiClient;

class DownloadReportRunnable implements Runnable {
	final DownloadConfirmDialog dialog;

	DownloadReportRunnable(DownloadConfirmDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void run() {
		OperateType opType=new OperateType();
		opType.crud = 5;
		opType.attach0 = "1";
		ApiClient api=ApiClient.getInstance(dialog.getContext());
		api.reportEvent(dialog.appInfo, opType);
	}
}
