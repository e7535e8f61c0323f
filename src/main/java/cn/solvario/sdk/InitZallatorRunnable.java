/*
 * Background initialization step: it refreshes the online state through ApiClient. It then starts
 * the SDK initialization for the stored activity, but only when configInfo exists and its jinsiSdk
 * flag equals 1; a null configInfo skips it.
 */
package cn.solvario.sdk;

import cn.solvario.sdk.util.ApiClient;

class InitZallatorRunnable implements Runnable {
    final InitSdkRunnable owner;

    InitZallatorRunnable(InitSdkRunnable initSdkRunnable) {
        this.owner = initSdkRunnable;
    }

    @Override
    public void run() {

        ApiClient client = ApiClient.getInstance(SolvarioSDKManager.mContext);
        client.refreshOnline();
        // 初始化景思SDK
        if (CmgeAppService.configInfo != null) {
            if (CmgeAppService.configInfo.jinsiSdk == 1) {
                owner.manager.initZallatorSDK(owner.activity);
            }
        }
    }
}
