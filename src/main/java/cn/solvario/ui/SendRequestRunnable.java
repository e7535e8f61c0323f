/*
 * Reports one event through the ApiClient instance for the panel's context, passing no AppInfo and
 * an OperateType whose crud and attach0 fields are fixed values.
 */
package cn.solvario.ui;

import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.util.ApiClient;

class SendRequestRunnable implements Runnable {

	final LoginPanel2 owner;

	SendRequestRunnable(LoginPanel2 owner) {
		this.owner=owner;
	}

	@Override
	public void run() {
		OperateType operateType = new OperateType();
		operateType.crud = 15;
		operateType.attach0 = "1";
		ApiClient apiClient = ApiClient.getInstance(owner.getContext());
		apiClient.reportEvent((AppInfo) null,operateType);
	}
}
