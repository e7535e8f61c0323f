/*
 * Notified when the treasure box screen is finished, either because the shop box was tapped or
 * because the reveal timed out.
 */
package com.evteza.GoldenFlower.treasurebox;

public abstract interface TreasureBoxListener
{
  public abstract void onFinished();
}
