/*
 * Targets the speaker panel can be shown for; ShowHideListener reopens its history list only for
 * FOR_HALL.
 */
package com.evteza.db.speaker;

public enum ViewState {
  FOR_HALL,
  FOR_DESK,
  FOR_SLOT,
  FOR_WRC,
  FOR_WRSLOT,
  FOR_VCR,
  FOR_AP;
}
