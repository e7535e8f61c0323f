/*
 * Trumpet button action: records its analytics event, then shows the activity's trumpet panel.
 */
package com.evteza.GoldenFlower.vcr;

import com.dataeye.DCEvent;

final class VcrTrumpetAction implements ButtonListener {
    final ButtonBarView buttonBar;

    VcrTrumpetAction(ButtonBarView buttonBarView) {
        this.buttonBar = buttonBarView;
    }

    @Override
    public final void onClick() {
        DCEvent.onEvent("视频场_大喇叭");
        this.buttonBar.activity.getTrumpetPanel().show();
    }
}
