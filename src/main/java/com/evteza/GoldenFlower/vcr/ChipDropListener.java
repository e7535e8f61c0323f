/*
 * Marks the bet area ready when its slide-arrow animation ends.
 */
package com.evteza.GoldenFlower.vcr;

final class ChipDropListener
  implements AnimationEndListener
{
  final BetArea area;

  ChipDropListener(BetArea area)
  {
    this.area = area;
  }

  @Override
  public final void onFinished()
  {
    this.area.ready = true;
  }
}
