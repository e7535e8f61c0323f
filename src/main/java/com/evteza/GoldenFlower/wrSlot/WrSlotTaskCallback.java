/*
 * When triggered, reports an event through DCEvent.onEvent, then shows the speaker controller of
 * the panel's activity.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.dataeye.DCEvent;

final class WrSlotTaskCallback implements ActionCallback {
	final PlayerInfoPanel execute;

	WrSlotTaskCallback(PlayerInfoPanel playerinfopanel) {execute = playerinfopanel;}

	@Override
	public final void onTriggered() {
		DCEvent.onEvent("万人水果_大喇叭");
		execute.activity.getSpeakerController().show();
	}
}
