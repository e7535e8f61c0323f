/*
 * Sends the given string as the serverId of a new VipInfo through ApiClient.checkVip, on the
 * thread that runs it. No result is used, and mContext must already be set.
 */
package cn.solvario.sdk;

import cn.solvario.sdk.model.VipInfo;
import cn.solvario.sdk.util.ApiClient;

class SubmitLogRunnable implements Runnable {
    final SolvarioSDKManager manager;
    final String content;

    SubmitLogRunnable(SolvarioSDKManager manager, String content) {
        this.manager = manager;
        this.content = content;
    }

    @Override
    public void run() {
        VipInfo vip = new VipInfo();
        vip.serverId = content;
        ApiClient.getInstance(SolvarioSDKManager.mContext).checkVip(vip);
    }
}
