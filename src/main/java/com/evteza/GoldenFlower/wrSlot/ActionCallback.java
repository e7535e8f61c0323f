/*
 * Callback interface with one no-argument hook. ImageButton2 fires it when the button is pressed
 * and when a click completes.
 */
package com.evteza.GoldenFlower.wrSlot;

public abstract interface ActionCallback {
	public abstract void onTriggered();
}
