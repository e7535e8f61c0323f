/*
 * Callback that ImageButton2 calls when a touch is pressed and released inside its bounds.
 */
package com.evteza.GoldenFlower.game;

public interface ClickListener {
	public void onClick();
}
