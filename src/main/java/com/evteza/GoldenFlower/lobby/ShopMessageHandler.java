/*
 * Applies shop updates on the handler's thread according to msg.what. It refills the props,
 * exchange or orders panel, shows errors, switches title modes and reports a lost connection.
 * Every case except 7 also dismisses the loading dialog.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

final class ShopMessageHandler extends Handler
{
    final ShopActivity activity;

    ShopMessageHandler(ShopActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // Any code without a case here (1, 6, or above 8) is ignored, and the loading dialog
            // stays up.
            default:
                break;

            // Props data is passed in through activity.userName. Switching to currentTab and
            // refreshing redraws the filled panel.
            case 0: // '\0'
                activity.propsPanel.setItems(activity.userName);
                ShopActivity.switchTab(activity, activity.currentTab);
                ShopActivity.refreshViews(activity);
                activity.        loadingDialog.dismiss();
                break;

            case 2: // '\002'
                activity.exchangePanel.setItems(activity.exchangeList);
                ShopActivity.switchTab(activity, activity.currentTab);
                ShopActivity.refreshViews(activity);
                activity.        loadingDialog.dismiss();
                break;

            // obj must be a String message; the title goes back to shop mode.
            case 3: // '\003'
                activity.showMessage((String) msg.obj);
                activity.modeSwitcher.applyMode(TitleMode.FOR_SHOP);
                activity.loadingDialog.dismiss();
                break;

            // Codes 4 and 5 both reload the exchange data and show the exchange title.
            case 4: // '\004'
            case 5: // '\005'
                activity.refreshExchange();
                activity.modeSwitcher.applyMode(TitleMode.FOR_EXCHANGE);
                activity.loadingDialog.dismiss();
                break;

            case 8: // '\b'
                activity.ordersPanel.setItems(activity.ordersList);
                ShopActivity.switchTab(activity, activity.currentTab);
                ShopActivity.refreshViews(activity);
                activity.loadingDialog.dismiss();
                break;

            // A lost connection only shows an alert, and the loading dialog stays up.
            case 7: // '\007'
                activity.showAlert("与服务器断开联接，请重新登录！");
                break;
        }
    }
}
