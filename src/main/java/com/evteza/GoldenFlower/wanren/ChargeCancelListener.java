/*
 * Dialog button handler whose only effect, when pressed, is passing a fixed event tag to the
 * static WrcActivity.logSlot.
 */
package com.evteza.GoldenFlower.wanren;

import android.content.DialogInterface;

final class ChargeCancelListener implements DialogInterface.OnClickListener {
    final WrcActivity activity;

    ChargeCancelListener(WrcActivity wrcActivity) {
        this.activity = wrcActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WrcActivity.logSlot("GameGotoChargeCancle");
    }
}
