/*
 * Click callback that plays sound 5, sets fruit button 4 to state 1 and selects fruit 4 on the
 * card dealer, pairing with the slot-4 stop action.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.ClickCallback;

  final class XiguaReelPayAction
    implements ClickCallback
  {
    final WrSlotPanel2 panel;

    XiguaReelPayAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onPressed()
    {
      this.panel.activity.getSoundPlayer().play(5, 0);
      this.panel.fruitButtons[4].setState(1);
      this.panel.activity.getTableManager().getCardDealer().setFruit(4);
    }
  }
