/*
 * Click callback that plays sound 1, sets fruit button 0 to state 1 and selects fruit 0 on the
 * card dealer, pairing with the slot-0 stop action.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.ClickCallback;

  final class LingmenReelPayAction
    implements ClickCallback
  {
    final WrSlotPanel2 panel;

    LingmenReelPayAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onPressed()
    {
      this.panel.activity.getSoundPlayer().play(1, 0);
      this.panel.fruitButtons[0].setState(1);
      this.panel.activity.getTableManager().getCardDealer().setFruit(0);
    }
  }
