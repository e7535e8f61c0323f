/*
 * Handles an add-bet click: when coins clear the minimum, it queues one bet amount, sends a
 * lottery query, locks the add button and plays a sound; otherwise it shows a toast.
 */
package com.evteza.GoldenFlower.game;

import android.widget.Toast;

import com.evteza.GoldenFlower.com.GameApplication;

import java.util.ArrayList;

final class AddBetListener
    implements ClickListener
{

    final LotteryGame owner;

    AddBetListener(LotteryGame this0)
    {
        owner = this0;
    }

    @Override
    public final void onClick()
    {
        owner.bettingPanel.stop();
        if (GameApplication.getInstance().getCoins() > owner.minBalance)
        {
        	// Refuses a bet that would leave less than the minimum once the room's coins are set
        	// aside: minimum 10000, coins 15000 and room coins 6000 leave 9000, so no bet is
        	// queued.
        	if (GameApplication.getInstance().getCoins() - owner.activity.getRoomInfo().getCoins() < owner.minBalance) {
        		Toast.makeText(owner.activity, "您的金币将不能继续游戏了，请赢取更多金币后再投注吧^_^", 0).show();
        		return;
        	}
            if (owner.pendingBets == null)
            {
                owner.pendingBets = new ArrayList();
            }
            if (owner.activity.isHighRoom())
            {
                owner.pendingBets.add(Integer.valueOf(30000));
            } else
            {
                owner.pendingBets.add(Integer.valueOf(20000));
            }
            owner.activity.getGameTable().getSeatRules().sendLotteryQuery();
            owner.setAddEnabled(true);
            owner.activity.getGameDialogs().play(70);
        } else
        {
            Toast.makeText(owner.activity, "可用资产达到" + owner.minBalance + "才可以投注哦，请赢取更多金币后再来吧^_^", 0).show();
        }
    }
}
