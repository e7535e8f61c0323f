/*
 * Gift panel callback that forwards a chosen gift and its count to the room layout's userGiveGift,
 * ignoring a null gift, and starts payment with the room's context when recharge is tapped.
 */
package com.fenberix.live.sdk.ui.widget;

import com.evteza.dz.zjh.utils.DzZJHPay;
import com.fenberix.live.sdk.gift.protocol.GiftInfo;
import com.fenberix.live.sdk.ui.listener.OnClickGiftListener;

class RoomLayout$10$1 implements OnClickGiftListener {
    final RoomLayout$10 outer;

    RoomLayout$10$1(RoomLayout$10 outer) {
        this.outer = outer;
    }

    @Override
    public void onClickGift(GiftInfo giftInfo, int count) {
        if (giftInfo != null) {
            outer.roomLayout.userGiveGift(giftInfo, count);
        }
    }

    @Override
    public void onClickRecharge() {
		DzZJHPay.doPay(outer.roomLayout.context, 0);// 调用支付
    }
}
