/*
 * Direction of the bet panel's slide: DISPLAY moves it in, while CLOSE moves it out and then hides
 * it.
 */
package com.evteza.GoldenFlower.anpai;

public enum BetState
{
  DISPLAY, CLOSE;
  private BetState()
  {
	  
  }
}
