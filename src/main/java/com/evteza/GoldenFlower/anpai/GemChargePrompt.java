/*
 * Builds the gem-shortage dialog shown before a purchase. promptPurchase picks one of three
 * AlertDialogs from the app-wide quick-charge state and from the amount getSuitableAmounts
 * returns. It stores the chosen gem amount in gemCount. The attached listeners read gemCount and
 * activity back from this object when clicked. In each dialog, confirming leads to a payment view
 * and cancelling only reports an event.
 */
package com.evteza.GoldenFlower.anpai;

import android.app.AlertDialog;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

public final class GemChargePrompt {
    /**
     * Read by the confirm listeners at click time, so it holds the value from the most recent
     * promptPurchase call.
     */
    int gemCount;
    private String noEnoughMessage;
    private String promptMessage;
    ApActivity activity;
    
    public GemChargePrompt(ApActivity activity) {
        this.activity = activity;
        this.noEnoughMessage = activity.getResources().getString(R.string.game_charge_gem_no_enough);
    }
    
    public final void promptPurchase(int needGemCount, int boughtCount) {
        String prompt = null;
        // Any nonzero quick-charge state takes this branch: gemCount is the raw need, and
        // confirming goes to PayConfirmListener, which tries the activity's quick-pay dialog
        // before the full pay view.
        if (GameApplication.getInstance().getQuickChargeState() != 0) {
            this.gemCount = needGemCount;
            prompt = noEnoughMessage;
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            // Positive and negative buttons are swapped against their labels: the positive button
            // carries the cancel text and the negative one the confirm text, so the listeners
            // follow the labels, not the button roles.
            builder.setMessage(prompt)
            .setPositiveButton("取消", new ChargeCancelListener(this))
                    .setNegativeButton("确定", new PayConfirmListener(this))
                    .show();
        } else {
            // In state 0 the need is passed through getSuitableAmounts; a result of 0 falls back
            // to the plain shortage text and the full pay view instead of an SMS offer.
            this.gemCount = (int) GoldenFUtils.getSuitableAmounts(needGemCount);
            if (this.gemCount == 0) {
                com.evteza.GoldenFlower.c.Logger2.info("game", "-----------------  无快充  ------------- ");
                prompt = this.noEnoughMessage;
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        this.activity);
                builder.setMessage(prompt).setPositiveButton("取消",
                        new ChargeCancelDefaultListener(this))
                        .setNegativeButton("确定", new ShowPayViewListener(this))
                        .show();
            } else {
            	com.evteza.GoldenFlower.c.Logger2.info("game", "-----------------  快充  ------------- ");
                // boughtCount is quoted as the item price and gemCount as both the gems obtained
                // and the yuan charged, matching the one-yuan-per-gem rate in the text.
                promptMessage = "该道具需要" + boughtCount + "枚宝石，您的宝石不足，您将通过短信方式获得"
                        + this.gemCount + "枚宝石用于购买，1元=1宝石，(" +
                        this.gemCount   + "元/条，不含通讯费)如有问题，"
                        + "请拨打投诉电话：000-00000000，取消不扣费，确认购买?";
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setMessage(promptMessage).setPositiveButton("取消", 
                        new ChargeCancelFallbackListener(this)).setNegativeButton("确定",
                                new QuickPayViewListener(this)).show();
            }
        }
    }
}
