/*
 * Prices a change of card 0 from the info panel's bet and chance setting. If the coins cover that
 * price or a bonus is active, it changes the card and presses the three buttons; otherwise it
 * warns that coins are short.
 */
package com.evteza.GoldenFlower.slot;

import com.evteza.GoldenFlower.com.GameApplication;

final class BetLevel0Listener
  implements SlotButtonListener
{

  final SlotRunController owner;

  BetLevel0Listener(SlotRunController paramSlotRunController) {
    this.owner = paramSlotRunController;
  }

  @Override
  public final void onAction() {
    int i = this.owner.activity.getSlotController().getInfoPanel().getBet();
    switch (this.owner.activity.getSlotController().getInfoPanel().getChances()) {
    case 1:
      // The cast truncates, so a bet of 5 at chance 1 costs 2.
      i = (int)(0.5D * i);
      break;
    case 3:
      i = (int)(1.5D * i);
      break;
    }

    if ((i <= GameApplication.getInstance().getCoins()) || (this.owner.activity.getSlotController().getSpinStatus().isBonusFlag())) {
      this.owner.activity.getSlotController().getSpinStatus().changeCard(0);
      this.owner.setButtonsVisible(true);
      return;
    }
	this.owner.activity.showMessage("您的金币不足!");
  }
}
