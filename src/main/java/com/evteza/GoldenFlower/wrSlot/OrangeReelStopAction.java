/*
 * Click callback that bets on slot 2 through placeBet's checks and network send, then sets fruit
 * button 2 back to state 0.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.ClickCallback;

  final class OrangeReelStopAction
    implements ClickCallback
  {
    final WrSlotPanel2 panel;

    OrangeReelStopAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onPressed()
    {
      this.panel.placeBet(2);
      this.panel.fruitButtons[2].setState(0);
    }
  }
