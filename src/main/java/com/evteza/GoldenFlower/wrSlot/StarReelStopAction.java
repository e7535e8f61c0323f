/*
 * Click callback that bets on slot 0 through placeBet, then returns fruit button 0 to state 0, the
 * same as the lingmen stop action.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.ClickCallback;

  final class StarReelStopAction
    implements ClickCallback
  {
    final WrSlotPanel2 panel;

    StarReelStopAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onPressed()
    {
      this.panel.placeBet(0);
      this.panel.fruitButtons[0].setState(0);
    }
  }
