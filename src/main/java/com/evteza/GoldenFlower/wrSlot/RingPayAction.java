/*
 * Action callback that plays sound 4 and selects fruit 3 on the table's card dealer, leaving bets
 * and buttons unchanged.
 */
package com.evteza.GoldenFlower.wrSlot;

  final class RingPayAction
    implements ActionCallback
  {
    final WrSlotPanel2 panel;

    RingPayAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onTriggered()
    {
      this.panel.activity.getSoundPlayer().play(4, 0);
      this.panel.activity.getTableManager().getCardDealer().setFruit(3);
    }
  }
