/*
 * Help button action: records the help analytics event through DCEvent, then shows the scene's
 * help panel.
 */
package com.evteza.GoldenFlower.vcr;

import com.dataeye.DCEvent;

final class VcrHelpAction implements ButtonListener {
    final ButtonBarView buttonBar;

    VcrHelpAction(ButtonBarView buttonBarView) {
        this.buttonBar = buttonBarView;
    }

    @Override
    public final void onClick() {
        DCEvent.onEvent("视频场_帮助");
        this.buttonBar.activity.getScene().getHelpPanel().show();
    }
}
