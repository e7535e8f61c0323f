/*
 * Click callback that bets on slot 5 through the panel's placeBet checks, then sets fruit button 5
 * back to state 0.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.ClickCallback;

  final class AppleReelStopAction
    implements ClickCallback
  {
    final WrSlotPanel2 panel;

    AppleReelStopAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onPressed()
    {
      this.panel.placeBet(5);
      this.panel.fruitButtons[5].setState(0);
    }
  }
