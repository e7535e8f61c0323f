/*
 * Handler callback run once activity detail has loaded: it dismisses the reward screen's loading
 * dialog and shows the detail, and it consumes every message regardless of what.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

/**
 * 加载完成后关闭等待窗口并刷新界面
 * */
final class RewardCompleteCallback implements Handler.Callback{

    private final RewardActivity activity;

    RewardCompleteCallback(RewardActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        activity.loadingDialog.dismiss(); // 移除等待窗口
        RewardActivity.showActivityDetail(activity);

        return true;
    }

}
