/*
 * Logs out through ApiClient on the running thread, clears the static SolvarioSDKManager instance,
 * then calls sendUserAction on the manager it holds.
 */
package cn.solvario.sdk;

import cn.solvario.sdk.util.ApiClient;

class LogoutRunnable implements Runnable {
    final SolvarioSDKManager manager;

    LogoutRunnable(SolvarioSDKManager manager) {
        this.manager = manager;
    }

    public void run() {
        ApiClient client = ApiClient.getInstance(SolvarioSDKManager.mContext);
        client.logout();
        SolvarioSDKManager.instance = null;
        manager.sendUserAction();
    }
}
