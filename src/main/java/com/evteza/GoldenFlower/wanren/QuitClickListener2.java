/*
 * Dialog button handler that calls showWaiting on the activity, whatever button index it receives.
 */
package com.evteza.GoldenFlower.wanren;

import android.content.DialogInterface;

final class QuitClickListener2 implements DialogInterface.OnClickListener {
    final WrcActivity activity;
    QuitClickListener2(WrcActivity newActivity) {
        activity = newActivity;
    }
    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.showWaiting();
    }
}
