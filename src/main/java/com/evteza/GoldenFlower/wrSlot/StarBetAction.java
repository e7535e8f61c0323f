/*
 * Action callback that bets on slot 5 through the panel's placeBet, which applies its funds and
 * limit checks first.
 */
package com.evteza.GoldenFlower.wrSlot;

  final class StarBetAction
    implements ActionCallback
  {
    final WrSlotPanel2 panel;

    StarBetAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onTriggered()
    {
      this.panel.placeBet(5);
    }
  }
