package com.evteza.GoldenFlower.wanren;

import android.content.DialogInterface;

/**
 * Dialog click listener that forwards the click to the activity.
 */
final class QuitClickListener implements DialogInterface.OnClickListener {

    final WrcActivity activity;

    QuitClickListener(WrcActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.showWaiting();
    }
}
