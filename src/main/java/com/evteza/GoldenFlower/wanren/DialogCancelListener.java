/*
 * Routes a dialog cancel either to the card board or to finishing the activity, depending on the
 * table's state.
 */
package com.evteza.GoldenFlower.wanren;

import android.content.DialogInterface;

/**
 * Dialog弹出时点击返回键触发的Dialog取消事件
 */
final class DialogCancelListener implements DialogInterface.OnCancelListener {
    /** 与之绑定的值Activity. */
    final WrcActivity activity;

    /**
     * 初始化取消监听
     *
     * @param activity 与之绑定的主Activity.
     */
    DialogCancelListener(WrcActivity activity) {
        this.activity = activity;
    }

    /** 取消事件的处理逻辑. */
    @Override
    public final void onCancel(DialogInterface dialog) {
        // With a null table, or a table still in STATE_LOADING, the cancel calls finishWrc(1).
        if (activity.gameTable != null && activity.gameTable.getState() != WrcState.STATE_LOADING) {
            activity.gameTable.getCardBoard().clearDiscount();
        } else {
            activity.finishWrc(1);
        }
    }
}
