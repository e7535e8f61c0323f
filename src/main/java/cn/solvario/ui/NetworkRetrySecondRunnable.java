/*
 * Retry for the account login: it acts only while the loading dialog shows, then cancels it with a
 * network-failure toast or replays a click on loginButton.
 */
package cn.solvario.ui;

import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.NetworkUtil;

class NetworkRetrySecondRunnable implements Runnable {

	final LoginPanel2 owner;

	NetworkRetrySecondRunnable(LoginPanel2 owner) {
		this.owner=owner;
	}

	@Override
	public void run() {
		if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
			if (!NetworkUtil.isNetworkAvailable(owner.activity)) {
				SolvaRioSdkUtils.showToast(owner.activity, "网络连接失败，请检查网络设置");
				owner.loadingDialog.cancel();
			} else {
				owner.onClick(owner.loginButton);
			}
		}
	}
}
