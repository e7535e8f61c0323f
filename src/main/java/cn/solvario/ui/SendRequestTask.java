/*
 * Runnable that reports one event for the given app through the ApiClient instance of the detail
 * view's context, tagged with crud 2 and attach0 "1".
 */
package cn.solvario.ui;

import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.util.ApiClient;

// 上报操作记录
class SendRequestTask implements Runnable {
	final GameDetailView panel;
	final AppInfo request;

	SendRequestTask(GameDetailView detailView, AppInfo appInfo) {
		panel = detailView;
		request = appInfo;
	}

	@Override
	public void run() {
		OperateType operateType = new OperateType();
		operateType.crud = 2;
		operateType.attach0 = "1";
		ApiClient.getInstance(panel.context).reportEvent(request, operateType);

	}
}
