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
        if (received instanceof JsonMessage)
        {
            JsonMessage message = (JsonMessage) received;
            if (message.getMessageType().equals("EnterMallRsq"))
            {
                if (ShopActivity.getInstance() != null)
                {
                    ShopActivity.getInstance().onEnterMall(message);
                }
            } else if (message.getMessageType().equals("GetMyPropsRsp"))
            {
                if (ShopActivity.getInstance() != null)
                {
                    ShopActivity.getInstance().onMyProps(message);
                }
            } else if (message.getMessageType().equals("GetGoodsRsp"))
            {
                if (ShopActivity.getInstance() != null)
                {
                    ShopActivity.getInstance().onGoods(message);
                }
            } else if (message.getMessageType().equals("getTianyiScoreExchangeListRsp"))
            {
                if (ShopActivity.getInstance() != null)
                {
                    ShopActivity.getInstance().onTianyiScore(message);
                }
            } else if (message.getMessageType().equals("BuyPropsRsp"))
            {
                if (ShopActivity.getInstance() != null)
                {
                    GameApplication.getInstance().onPropsBought();
                    ShopActivity.getInstance().onBuyProps(message);
                }
            } else if (message.getMessageType().equals("ExchangeVirtualGoodsRsp"))
            {
                if (ShopActivity.getInstance() != null)
                {
                    GameApplication.getInstance().onGoodsExchanged();
                    ShopActivity.getInstance().onExchangeVirtual(message);
                }
            } else if (message.getMessageType().equals("ExchangeActualGoodsRsp"))
            {
                if (ShopActivity.getInstance() != null)
                {
                    GameApplication.getInstance().onGoodsExchanged();
                    ShopActivity.getInstance().onExchangeActual(message);
                }
            } else if (!message.getMessageType().equals("CommonRsp")
                    && message.getMessageType().equals("AuthFailRsp")
                    && ShopActivity.getInstance() != null)
            {
                ShopActivity.getInstance().onAuthFail();
            }
        }
    }
}
