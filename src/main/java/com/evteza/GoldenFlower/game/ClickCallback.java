/*
 * Single-callback interface that TouchRegion calls when a press or a click lands inside its
 * bounds.
 */
package com.evteza.GoldenFlower.game;

public abstract interface ClickCallback
{
  public abstract void onPressed();
}
