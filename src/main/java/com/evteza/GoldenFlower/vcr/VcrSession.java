/*
 * Holds an activity, an origin point and a state number; reset sets the state back to 0.
 */
package com.evteza.GoldenFlower.vcr;

public final class VcrSession
{
  private VCRActivity activity;
  private int originX;
  private int originY;
  private int state;

  public VcrSession(VCRActivity activity, int originX, int originY)
  {
    this.activity = activity;
    this.originX = originX;
    this.originY = originY;
  }

  public final void reset()
  {
    this.state = 0;
  }
}
