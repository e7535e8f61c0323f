/*
 * Main-thread handler for the rank screen. msg.what selects which tab view to build: 0 exchange, 1
 * rich, 2 charm and 3 match. After building, it refreshes the tab bar and dismisses the loading
 * dialog.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

/**
 * 页卡处理
 * */
final class RankHandler extends Handler {

    private final RankActivity activity;

    RankHandler(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // For an unknown what code nothing is built and the loading dialog stays visible.
        switch (msg.what) {
            case 0: // 兑换控件显示
                // Each case builds its view first, then refreshes the tabs, then removes the
                // progress dialog.
                activity.buildExchangeView();
                activity.refreshTabView();
                activity.loadingDialog.dismiss(); // 移除进度条
                break;
            case 1: // 富豪控件显示
                activity.buildRichView();
                activity.refreshTabView();
                activity.loadingDialog.dismiss(); // 移除进度条
                break;
            case 2: //魅力控件显示
                activity.buildCharmView();
                activity.refreshTabView();
                activity.loadingDialog.dismiss();
                break;
            case 3: //比赛控件显示
                activity.buildMatchView();
                activity.refreshTabView();
                activity.loadingDialog.dismiss();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
