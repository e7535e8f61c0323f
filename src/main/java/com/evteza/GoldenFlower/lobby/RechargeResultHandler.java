/*
 * Shows the outcome after a gem recharge, based on ShopActivity's rechargeResult and the current
 * gem balance. A purchase whose cost is now covered is completed and its reward reported. A
 * purchase still short reports the balance. A plain recharge reports the balance and points to the
 * shop. The title always returns to shop mode afterwards.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

import com.evteza.GoldenFlower.com.GameApplication;

final class RechargeResultHandler extends Handler
{
    final ShopActivity activity;

    RechargeResultHandler(ShopActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message msg)
    {
        // With a required amount of 100, a balance of 120 takes this branch and 80 takes the next.
        // A balance of exactly 100 counts as enough.
        if (activity.rechargeResult.isPurchaseRequest() && GameApplication.getInstance().getGem() >= activity.rechargeResult.getRequiredAmount())
        {
            ShopActivity.getInstance().onRechargeSuccess(activity.rechargeResult.getGoodsId());
            activity.showAlert((new StringBuilder("亲，您已充值，购买成功啦,获得")).append(activity.rechargeResult.getRewardText()).toString(), false);
        } else
        if (activity.rechargeResult.isPurchaseRequest() && GameApplication.getInstance().getGem() < activity.rechargeResult.getRequiredAmount())
        {
            // The recharged gems stay in the account even though the item is not bought.
            activity.showAlert((new StringBuilder("亲，您充值后尚不足以支付该商品，充值宝石已存入帐户，帐户剩余")).append(GameApplication.getInstance().getGem()).append("枚宝石。").toString(), true);
        } else
        if (!activity.rechargeResult.isPurchaseRequest())
        {
            // A plain recharge with no pending purchase reports only the new balance.
            activity.showAlert((new StringBuilder("亲，您已充值宝石成功，充值宝石已存入帐户，帐户剩余")).append(GameApplication.getInstance().getGem()).append("枚宝石。请前往商城使用宝石购买商品！").toString(), true);
        }
        // Runs for every message, whichever alert was shown.
        activity.modeSwitcher.applyMode(TitleMode.FOR_SHOP);
    }
}
