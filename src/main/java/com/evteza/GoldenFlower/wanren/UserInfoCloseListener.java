/*
 * Button handler that simply hides the UserInfoPanel it was built with whenever the button fires.
 */
package com.evteza.GoldenFlower.wanren;

final class UserInfoCloseListener implements ButtonClickListener {
    final UserInfoPanel panel;

    UserInfoCloseListener(UserInfoPanel userInfoPanel) {
        this.panel = userInfoPanel;
    }

    @Override
    public final void clearDiscount() {
        this.panel.hide();
    }
}
