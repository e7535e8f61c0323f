/*
 * Click callback that plays sound 6, sets fruit button 5 to state 1 and selects fruit 5 on the
 * card dealer, the same steps as the apple pay action.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.ClickCallback;

  final class RingReelPayAction
    implements ClickCallback
  {
    final WrSlotPanel2 panel;

    RingReelPayAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onPressed()
    {
      this.panel.activity.getSoundPlayer().play(6, 0);
      this.panel.fruitButtons[5].setState(1);
      this.panel.activity.getTableManager().getCardDealer().setFruit(5);
    }
  }
