/*
 * Seat statuses. ApPlayer.setState indexes these by ordinal, so their order matters.
 */
package com.evteza.GoldenFlower.anpai;

public enum PlayerState
{
  S_GETOUT,  S_FREE,  S_SIT,  S_READY,  S_PLAYING,  S_OFFLINE,  S_LOOKON,  S_GETOUTATPLAYING;

  private PlayerState() {
  }
}
