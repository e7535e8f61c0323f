/*
 * Action callback that plays sound 5 and selects fruit 4 on the table's card dealer. It sends no
 * bet.
 */
package com.evteza.GoldenFlower.wrSlot;

  final class XiguaPayAction
    implements ActionCallback
  {
    final WrSlotPanel2 panel;

    XiguaPayAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onTriggered()
    {
      this.panel.activity.getSoundPlayer().play(5, 0);
      this.panel.activity.getTableManager().getCardDealer().setFruit(4);
    }
  }
