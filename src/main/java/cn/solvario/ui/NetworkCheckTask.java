/*
 * Acts only while the owner's loading dialog is showing. When offline, it shows a toast and
 * cancels the dialog; when online, it replays a login click, which re-reads the captcha and calls
 * the login listener.
 */
package cn.solvario.ui;

import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.NetworkUtil;

class NetworkCheckTask implements Runnable {

    final LoginDialog owner;

    NetworkCheckTask(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
            if (!NetworkUtil.isConnected(owner.activity)) {
                SolvaRioSdkUtils.showToast(owner.activity, "网络连接失败，请检查网络设置");
                owner.loadingDialog.cancel();
            } else
                owner.onClick(owner.loginButton);
        }
    }
}
