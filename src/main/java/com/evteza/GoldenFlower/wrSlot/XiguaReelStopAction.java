/*
 * Click callback that bets on slot 4 through placeBet's checks and send, then sets fruit button 4
 * back to state 0.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.ClickCallback;

  final class XiguaReelStopAction
    implements ClickCallback
  {
    final WrSlotPanel2 panel;

    XiguaReelStopAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onPressed()
    {
      this.panel.placeBet(4);
      this.panel.fruitButtons[4].setState(0);
    }
  }
