/*
 * Runnable that builds an OperateType event with fixed crud and attach0 values and reports it
 * through the ApiClient instance for the owner's context, passing a null AppInfo.
 */
package cn.solvario.ui;

import cn.solvario.sdk.model.AppInfo;
import cn.solvario.sdk.model.OperateType;
import cn.solvario.sdk.util.ApiClient;

class CaptchaRequestTask implements Runnable {

    final LoginDialog owner;

    CaptchaRequestTask(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OperateType event = new OperateType();
        event.crud = 0b1111;
        event.attach0 = "1";
        ApiClient.getInstance(owner.getContext()).reportEvent((AppInfo) null, event);
    }
}
