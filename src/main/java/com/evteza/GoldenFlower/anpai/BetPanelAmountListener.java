/*
 * Handles a tap on one of the bet panel's amount buttons: it records the choice and plays a sound
 * through the deal panel. It sends the chip only when the round is in its ADD state, the seat is
 * below its bet limit and it holds enough chips.
 */
package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.com.GameApplication;
import android.widget.Toast;

import com.evteza.GoldenFlower.c.Logger2;

final class BetPanelAmountListener
  implements ZoneListener
{
  final BetPanel panel;

  BetPanelAmountListener(BetPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void onZoneClick(int index)
  {
    this.panel.selectedIndex = index;
    this.panel.activity.getDealPanel().play(16);
    int alreadyBet = this.panel.activity.getTable().getSeatState().getBet();
    SeatState seatState = this.panel.activity.getTable().getSeatState();
    Logger2.info("AnPaiStack", String.format("AllreadyXZ:%d, CanXZ:%d", new Object[] { Integer.valueOf(alreadyBet), Integer.valueOf(seatState.getWins()) }));
    if (this.panel.activity.getTable().getState() != RoundState.ADD)
    {
      Toast.makeText(this.panel.activity, "现在是非下注时间，请等待下注时间再下注！", 0).show();
      return;
    }
    // This shows a toast and returns, so no bet is sent beyond the limit.
    if(alreadyBet >= seatState.getWins() || seatState.getDisplayCoins()<0)
    {
        Toast.makeText(this.panel.activity, "已达到最高下注额！ 祝您好运！", 0).show();
        return;
    }
    // Zero display coins fails this test and leads to the not-enough-gold branch. A positive
    // balance with no gold in GameApplication sends nothing and shows nothing.
    if((seatState.getChips()>=this.panel.getBetAmount()) && (seatState.getDisplayCoins()>0))
    {
    	 if (GameApplication.getInstance().getGold() > 0)
    	 {
    		 // The selected button index is sent, not the amount.
    		 this.panel.activity.getTable().getNetHandler().sendChip((byte)this.panel.getSelectedBet());
    	  }
    }
    else
    {
        Toast.makeText(this.panel.activity, "金币不足，无法下注！", 0).show();

        this.panel.activity.showWaitDialog();
    }
  }
}
