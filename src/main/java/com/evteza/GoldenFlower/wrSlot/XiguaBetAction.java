/*
 * Action callback that bets on slot 4 through the panel's placeBet, which may refuse and show a
 * message.
 */
package com.evteza.GoldenFlower.wrSlot;

  final class XiguaBetAction
    implements ActionCallback
  {
    final WrSlotPanel2 panel;

    XiguaBetAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onTriggered()
    {
      this.panel.placeBet(4);
    }
  }
