/*
 * Button handler for the profile panel's gift button. If seat 1 reports a last uid of 0, it shows
 * a long toast and does nothing else. Otherwise it hides the profile panel and opens the gift
 * panel for that profile's user id.
 */
package com.evteza.GoldenFlower.wanren;

import android.widget.Toast;

final class GiftClickListener implements ButtonClickListener {
    final UserInfoPanel panel;

    GiftClickListener(UserInfoPanel userInfoPanel) {
        this.panel = userInfoPanel;
    }

    @Override
    public final void clearDiscount() {
        if (this.panel.activity.getGameTable().getSeats().getSeat(1).getLastUid() == 0) {
            Toast.makeText(this.panel.activity, "\u5e84\u5bb6\u73b0\u5728\u4e0d\u4f4d\u7f6e\u4e0a\uff0c\u4e0d\u53ef\u8d60\u9001\u793c\u7269\u54e6^_^", 1).show();
            return;
        }
        this.panel.hide();
        this.panel.activity.getGameTable().getGiftPanel().show(this.panel.userId);
    }
}
