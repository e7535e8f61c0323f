/*
 * Runs when the countdown ends, and only while the progress dialog is still showing: with no
 * network it shows a toast and cancels the dialog, otherwise it replays a login-button click
 * through the panel's onClick.
 */
package cn.solvario.ui;

import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.NetworkUtil;

class LoginTimeoutTask implements Runnable {
	final LoginPanel owner;

	LoginTimeoutTask(LoginPanel loginPanel) {

		owner = loginPanel;

	}

	@Override
	public void run() {
		if (owner.progressDialog != null && owner.progressDialog.isShowing()) {

			if (!NetworkUtil.isNetworkAvailable(owner.activity)) {

				SolvaRioSdkUtils.showToast(owner.activity, "网络连接失败，请检查网络设置");

				owner.progressDialog.cancel();

			} else {

				owner.onClick(owner.loginButton);

			}

		}

	}
}
