/*
 * Handles a tap on a bet area. Outside state 1 it shows a toast. At the round's bet cap it shows a
 * toast once per round. Otherwise it checks the player's gold against the selected chip and, while
 * the bet timer has time left, sends a bet with the chip index and the area index. Too little gold
 * shows a toast and calls the activity's gold-shortage handler.
 */
package com.evteza.GoldenFlower.vcr;

import android.widget.Toast;

import com.evteza.GoldenFlower.game.ClickCallback;
import com.evteza.GoldenFlower.c.Logger2;

final class BetAreaTapListener
  implements ClickCallback
{
  final BetArea area;

  BetAreaTapListener(BetArea area)
  {
    this.area = area;
  }

  @Override
  public final void onPressed()
  {
    if (this.area.state != 1)
    {
      Toast.makeText(this.area.activity, "现在是非下注时间，请等待下注时间再下注！", 0).show();
      return;
    }
    int totalBet = this.area.activity.getGame().getBetState().getTotalBet();
    BetState betState = this.area.activity.getGame().getBetState();
    Logger2.info("VCRStack", String.format("AllreadyXZ:%d, CanXZ:%d", new Object[] { Integer.valueOf(totalBet), Integer.valueOf(betState.getCount()) }));
    // The cap is getCount, compared with the sum of the three per-area bets.
    if (totalBet >= betState.getCount())
    {
      if (!this.area.maxNotified)
      {
        Toast.makeText(this.area.activity, "已达到最高下注额！ 祝您好运！", 0).show();
        this.area.maxNotified = true;
      }
      return;
    }
    int chip = this.area.activity.getGame().getChipSelector().getSelectedIndex();
    // A first bet of the round also needs getRequiredGold to be met before the chip check.
    if (betState.getTotalBet() == 0)
    {
      System.out.println("没下过注userGold-->" + betState.getUserGold());
      if (betState.getUserGold() >= betState.getRequiredGold())
      {
        // Chip values are in units of 10,000, so chip 1 (value 10) needs at least 100,000 gold.
        if (chip >= 0 && betState.getUserGold() >= ChipBetManager.chipValues[chip] * 10000)
        {
          // With no time left on the timer, the tap is ignored without a message.
          if (this.area.activity.getGame().getBetTimer().getRemaining() > 0)
            this.area.activity.getGame().getSender().sendBet((byte)chip, (byte)this.area.index);
        }
        else
        {
          Toast.makeText(this.area.activity, "金币不足，无法下注！", 0).show();
          this.area.activity.onGoldShortage();
        }
      }
      else
      {
        Toast.makeText(this.area.activity, "不够10W，不能下注！", 0).show();
        this.area.activity.onGoldShortage();
      }
    }
    else
    {
      System.out.println("下过注userGold-->" + betState.getUserGold());
      if (chip >= 0 && betState.getUserGold() >= ChipBetManager.chipValues[chip] * 10000)
      {
        if (this.area.activity.getGame().getBetTimer().getRemaining() > 0)
          this.area.activity.getGame().getSender().sendBet((byte)this.area.activity.getGame().getChipSelector().getSelectedIndex(), (byte)this.area.index);
      }
      else
      {
        Toast.makeText(this.area.activity, "金币不足，无法下注！", 0).show();
        this.area.activity.onGoldShortage();
      }
    }
  }
}
