/*
 * Action callback that repeats the previous round's bets. It logs an analytics event, resends the
 * saved bets unless the dealer is settled, then resets the dealer.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.dataeye.DCEvent;

  final class ContinueBetAction
    implements ActionCallback
  {
    final WrSlotPanel2 panel;

    ContinueBetAction(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onTriggered()
    {
      DCEvent.onEvent("万人水果_续押");
      if (!this.panel.activity.getTableManager().getCardDealer().isSettled())
        this.panel.confirmBets();
      this.panel.activity.getTableManager().getCardDealer().reset();
    }
  }
