/*
 * Action callback for the profile panel's close button; it just hides the panel.
 */
package com.evteza.GoldenFlower.wrSlot;

final class PanelHideCallback implements ActionCallback {

	final WrSlotPanel	panel;

	PanelHideCallback( WrSlotPanel paramWrSlotPanel ) {
		this.panel = paramWrSlotPanel;
	}

	@Override
	public final void onTriggered() {
		this.panel.hide();
	}

}
