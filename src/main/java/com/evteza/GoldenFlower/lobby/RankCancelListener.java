/*
 * Cancel listener for the rank screen's loading dialog: cancelling it dismisses that dialog and
 * finishes the rank activity, so the user leaves the screen instead of waiting.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

/**
 * 排行窗口监听
 * */
final class RankCancelListener implements DialogInterface.OnCancelListener {

    private final RankActivity activity;

    RankCancelListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.loadingDialog.dismiss(); // 移除进度条
        activity.finish();
    }

}
