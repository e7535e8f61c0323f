/*
 * End button handler: tells the spin status to end the round, then plays sound 7.
 */
package com.evteza.GoldenFlower.slot;

final class EndButtonListener
  implements SlotButtonListener
{

  final SlotRunController owner;

  EndButtonListener(SlotRunController paramSlotRunController)
  {
    this.owner = paramSlotRunController;
  }

  @Override
  public final void onAction() {
    this.owner.activity.getSlotController().getSpinStatus().endRound();
    this.owner.activity.getReelManager().play(7);
  }
}
