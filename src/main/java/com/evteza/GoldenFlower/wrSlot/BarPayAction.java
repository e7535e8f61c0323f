/*
 * Action callback that plays sound 8 and selects fruit 7 on the table's card dealer. It places no
 * bet itself.
 */
package com.evteza.GoldenFlower.wrSlot;

  final class BarPayAction
    implements ActionCallback
  {
    final WrSlotPanel2 panel;

    BarPayAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onTriggered()
    {
      this.panel.activity.getSoundPlayer().play(8, 0);
      this.panel.activity.getTableManager().getCardDealer().setFruit(7);
    }
  }
