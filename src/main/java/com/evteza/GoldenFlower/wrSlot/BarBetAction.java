/*
 * Action callback that bets on slot 7 through placeBet, which checks funds and limits first.
 */
package com.evteza.GoldenFlower.wrSlot;

  final class BarBetAction
    implements ActionCallback
  {
    final WrSlotPanel2 panel;

    BarBetAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onTriggered()
    {
      this.panel.placeBet(7);
    }
  }
