/*
 * Click callback that plays sound 3, sets fruit button 2 to state 1 and selects fruit 2 on the
 * card dealer. The matching stop action bets on slot 2.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.ClickCallback;

  final class OrangeReelPayAction
    implements ClickCallback
  {
    final WrSlotPanel2 panel;

    OrangeReelPayAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onPressed()
    {
      this.panel.activity.getSoundPlayer().play(3, 0);
      this.panel.fruitButtons[2].setState(1);
      this.panel.activity.getTableManager().getCardDealer().setFruit(2);
    }
  }
