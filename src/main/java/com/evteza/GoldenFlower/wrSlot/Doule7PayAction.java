/*
 * Action callback that plays sound 7 and selects fruit 6 on the table's card dealer. It changes no
 * bets and no button state.
 */
package com.evteza.GoldenFlower.wrSlot;

  final class Doule7PayAction
    implements ActionCallback
  {
    final WrSlotPanel2 panel;

    Doule7PayAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onTriggered()
    {
      this.panel.activity.getSoundPlayer().play(7, 0);
      this.panel.activity.getTableManager().getCardDealer().setFruit(6);
    }
  }
