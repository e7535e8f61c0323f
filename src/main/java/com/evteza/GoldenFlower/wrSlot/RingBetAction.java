/*
 * Action callback that bets on slot 3 through the panel's placeBet, which checks funds and limits
 * first.
 */
package com.evteza.GoldenFlower.wrSlot;

  final class RingBetAction
    implements ActionCallback
  {
    final WrSlotPanel2 panel;

    RingBetAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onTriggered()
    {
      this.panel.placeBet(3);
    }
  }
