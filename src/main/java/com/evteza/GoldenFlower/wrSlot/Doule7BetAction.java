/*
 * Action callback that bets on slot 6 through the panel's placeBet checks and network send.
 */
package com.evteza.GoldenFlower.wrSlot;

  final class Doule7BetAction
    implements ActionCallback
  {
    final WrSlotPanel2 panel;

    Doule7BetAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onTriggered()
    {
      this.panel.placeBet(6);
    }
  }
