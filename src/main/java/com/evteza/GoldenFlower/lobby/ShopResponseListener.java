/*
 * Sends each shop-related server reply to the live ShopActivity according to its type. The types
 * cover entering the mall, owned props, goods, points exchange lists, purchases, exchanges of
 * virtual or actual goods, and auth failure. Purchase and exchange replies notify GameApplication
 * before the activity. Other message classes and types not listed here are ignored.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;
import com.evteza.b.ReceiveListener;

final class ShopResponseListener implements ReceiveListener
{
    final ShopActivity activity;

    ShopResponseListener(ShopActivity activity)
    {
        this.activity = activity;
    }

    public final void onReceived(Message2 received)
    {
        // Only JsonMessage replies carry a type, so any other Message2 is dropped.
        if (received instanceof JsonMessage)
        {
            JsonMessage message = (JsonMessage) received;
            if (message.getType().equals("EnterMallRsq"))
            {
                // Each branch checks the singleton first, so a reply arriving when no ShopActivity
                // instance exists is dropped.
                if (ShopActivity.getInstance() != null)
                {
                    ShopActivity.getInstance().onEnterMall(message);
                }
            } else if (message.getType().equals("GetMyPropsRsp"))
            {
                if (ShopActivity.getInstance() != null)
                {
                    ShopActivity.getInstance().onMyProps(message);
                }
            } else if (message.getType().equals("GetGoodsRsp"))
            {
                if (ShopActivity.getInstance() != null)
                {
                    ShopActivity.getInstance().onGoods(message);
                }
            } else if (message.getType().equals("getTianyiScoreExchangeListRsp"))
            {
                if (ShopActivity.getInstance() != null)
                {
                    ShopActivity.getInstance().onTianyiScore(message);
                }
            } else if (message.getType().equals("BuyPropsRsp"))
            {
                if (ShopActivity.getInstance() != null)
                {
                    // GameApplication is told before the activity handles the reply, and only when
                    // a ShopActivity instance exists.
                    GameApplication.getInstance().onPropsBought();
                    ShopActivity.getInstance().onBuyProps(message);
                }
            } else if (message.getType().equals("ExchangeVirtualGoodsRsp"))
            {
                if (ShopActivity.getInstance() != null)
                {
                    GameApplication.getInstance().onGoodsExchanged();
                    ShopActivity.getInstance().onExchangeVirtual(message);
                }
            } else if (message.getType().equals("ExchangeActualGoodsRsp"))
            {
                if (ShopActivity.getInstance() != null)
                {
                    GameApplication.getInstance().onGoodsExchanged();
                    ShopActivity.getInstance().onExchangeActual(message);
                }
            } else if (!message.getType().equals("CommonRsp")
                    && message.getType().equals("AuthFailRsp")
                    && ShopActivity.getInstance() != null)
            {
                // In effect only an AuthFailRsp reaches here; CommonRsp and any other type fall
                // through and nothing happens.
                ShopActivity.getInstance().onAuthFail();
            }
        }
    }
}
