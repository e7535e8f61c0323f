/*
 * Buy button handler: records an analytics event through DCEvent, then asks the activity to open
 * its buy dialog.
 */
package com.evteza.GoldenFlower.vcr;

import com.dataeye.DCEvent;

final class BuyButtonListener implements ButtonListener {
    private final ButtonBarView panel;

    BuyButtonListener(ButtonBarView buttonBarView) {
        this.panel = buttonBarView;
    }

    @Override // com.evteza.GoldenFlower.vcr.ButtonListener
    public final void onClick() {
        DCEvent.onEvent("视频场_购买");
        this.panel.activity.showBuyDialog();
    }
}
