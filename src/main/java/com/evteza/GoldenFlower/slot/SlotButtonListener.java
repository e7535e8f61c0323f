/*
 * Single-method callback that SlotButton runs on a press or on a completed release.
 */
package com.evteza.GoldenFlower.slot;

public interface SlotButtonListener {
	void onAction();
}
