/*
 * Close-button handler for the user info panel; hide also cancels any pending user info request.
 */
package com.evteza.GoldenFlower.vcr;

final class PanelHideListener implements ButtonListener {
    private final UserInfoPanel panel;

    PanelHideListener(UserInfoPanel userInfoPanel) {
        this.panel = userInfoPanel;
    }

    @Override // com.evteza.GoldenFlower.vcr.ButtonListener
    public final void onClick() {
        this.panel.hide();
    }
}
