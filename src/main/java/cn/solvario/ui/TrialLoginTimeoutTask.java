/*
 * Runs 2 seconds after a panel with no saved account opens while loginInProgress is set. If the
 * dialog is still showing, it either cancels it with a network toast or replays a trial-button
 * click.
 */
package cn.solvario.ui;

import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.NetworkUtil;

class TrialLoginTimeoutTask implements Runnable {
	final LoginPanel owner;

	TrialLoginTimeoutTask(LoginPanel loginPanel) {

		owner = loginPanel;

	}

	@Override
	public void run() {

		if (owner.progressDialog != null && owner.progressDialog.isShowing()) {

			if (!NetworkUtil.isNetworkAvailable(owner.activity)) {

				SolvaRioSdkUtils.showToast(owner.activity, "网络连接失败，请检查网络设置");

				owner.progressDialog.cancel();

			} else {

				owner.onClick(owner.trialButton);

			}

		}

	}
}
