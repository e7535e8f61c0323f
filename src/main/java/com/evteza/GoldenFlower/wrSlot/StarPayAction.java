/*
 * Action callback that plays sound 6 and selects fruit 5 on the table's card dealer, without
 * changing any button state.
 */
package com.evteza.GoldenFlower.wrSlot;

  final class StarPayAction
    implements ActionCallback
  {
    final WrSlotPanel2 panel;

    StarPayAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onTriggered()
    {
      this.panel.activity.getSoundPlayer().play(6, 0);
      this.panel.activity.getTableManager().getCardDealer().setFruit(5);
    }
  }
