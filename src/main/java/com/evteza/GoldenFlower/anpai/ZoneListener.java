/*
 * Receives the zone id from a TouchZone when a tap completes inside it.
 */
package com.evteza.GoldenFlower.anpai;

public abstract interface ZoneListener
{
  public abstract void onZoneClick(int paramInt);
}
