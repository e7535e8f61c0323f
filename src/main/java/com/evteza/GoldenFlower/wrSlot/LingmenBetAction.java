/*
 * Action callback that plays sound 3 and selects fruit 2 on the table's card dealer. It sends no
 * bet and changes no button state.
 */
package com.evteza.GoldenFlower.wrSlot;

  final class LingmenBetAction
    implements ActionCallback
  {
    final WrSlotPanel2 panel;

    LingmenBetAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onTriggered()
    {
      this.panel.activity.getSoundPlayer().play(3, 0);
      this.panel.activity.getTableManager().getCardDealer().setFruit(2);
    }
  }
