/*
 * Reports a cancelled-login event when run: it builds an OperateType with crud 15 and attach0 "1"
 * and sends it with no AppInfo through the ApiClient for the panel's context.
 */
package cn.solvario.ui;

import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.util.ApiClient;

class CancelRequestTask implements Runnable {
    final LoginPanel owner;
    CancelRequestTask(LoginPanel loginPanel) {
        owner = loginPanel;
    }
    @Override
    public void run() {
        OperateType type = new OperateType();
        type.crud = 15;
        type.attach0 = "1";
        ApiClient.getInstance(owner.getContext()).reportEvent((AppInfo) null, type);
    }
}
