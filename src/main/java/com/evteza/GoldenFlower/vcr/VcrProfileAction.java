/*
 * Profile button action: records the profile analytics event, then opens the scene's info panel on
 * the current user's id from the application.
 */
package com.evteza.GoldenFlower.vcr;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.game.ClickCallback;

final class VcrProfileAction implements ClickCallback {
    final ButtonBarView buttonBar;

    VcrProfileAction(ButtonBarView buttonBarView) {
        this.buttonBar = buttonBarView;
    }

    @Override
    public final void onPressed() {
        DCEvent.onEvent("视频场_个人资料");
        this.buttonBar.activity.getScene().getInfoPanel().showUser(GameApplication.getInstance().getUserId());
    }
}
