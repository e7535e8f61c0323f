/*
 * Change button for card 2, priced from the info panel's bet and chances. It calls changeCard(2)
 * only when the player's coins reach that price or the bonus flag is set.
 */
package com.evteza.GoldenFlower.slot;

import com.evteza.GoldenFlower.com.GameApplication;

final class BetLevel2Listener
  implements SlotButtonListener
{

  final SlotRunController owner;

  BetLevel2Listener(SlotRunController paramSlotRunController) {
    this.owner = paramSlotRunController;
  }

  @Override
  public final void onAction() {
    int i = this.owner.activity.getSlotController().getInfoPanel().getBet();
    switch (this.owner.activity.getSlotController().getInfoPanel().getChances()) {
    case 1:
      i = (int)(0.5D * i);
      break;
    case 3:
      // For example, a bet of 100 at chance 3 costs 150, which must not exceed the coin count.
      i = (int)(1.5D * i);
      break;
    }

    if ((i <= GameApplication.getInstance().getCoins()) || (this.owner.activity.getSlotController().getSpinStatus().isBonusFlag())) {
      this.owner.activity.getSlotController().getSpinStatus().changeCard(2);
      this.owner.setButtonsVisible(true);
      return;
    }
	this.owner.activity.showMessage("您的金币不足!");
  }
}
