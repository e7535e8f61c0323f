/*
 * Recharge button action: records the recharge analytics event, then opens the activity's pay
 * dialog.
 */
package com.evteza.GoldenFlower.vcr;

import com.dataeye.DCEvent;

final class VcrRechargeAction implements ButtonListener {
    final ButtonBarView buttonBar;

    VcrRechargeAction(ButtonBarView buttonBarView) {
        this.buttonBar = buttonBarView;
    }

    @Override
    public final void onClick() {
        DCEvent.onEvent("视频场_充值");
        this.buttonBar.activity.showPayDialog();
    }
}
