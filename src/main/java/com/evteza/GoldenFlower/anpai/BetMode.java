/*
 * Two bet panel modes: BET shows the bet amount chips, and CC shows the change-card area.
 */
package com.evteza.GoldenFlower.anpai;

public enum BetMode
{
  BET, CC;
  private BetMode()
  {
	  
  }
}
