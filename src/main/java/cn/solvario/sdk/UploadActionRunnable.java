/*
 * Sends one OperateType through ApiClient.validateUser on the thread that runs it, and uses no
 * result. SolvarioSDKManager.mContext must be set before run.
 */
package cn.solvario.sdk;

import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.util.ApiClient;

class UploadActionRunnable implements Runnable {
    final SolvarioSDKManager manager;
    final OperateType action;

    UploadActionRunnable(SolvarioSDKManager manager, OperateType action) {
        this.manager = manager;
        this.action = action;
    }

    public void run() {
        ApiClient client = ApiClient.getInstance(SolvarioSDKManager.mContext);

        // 上传操作记录
        client.validateUser(action);
    }
}
