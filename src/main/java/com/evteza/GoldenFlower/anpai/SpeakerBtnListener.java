/*
 * Speaker button callback: logs the press, records a DCEvent analytics event, then toggles the
 * activity's voice controller, hiding its input if visible and showing it otherwise.
 */
package com.evteza.GoldenFlower.anpai;

import com.dataeye.DCEvent;
import com.evteza.GoldenFlower.c.Logger2;

final class SpeakerBtnListener implements ClickCallback {

	final ControlPanel owner;

	SpeakerBtnListener(ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick() {
		Logger2.info(ControlPanel.TAG, "SpeakerBtn---click");
		DCEvent.onEvent("暗牌对决_大喇叭");
		if (owner.activity.getVoiceController().isInputVisible()) {
			owner.activity.getVoiceController().hide();
		} else {
			owner.activity.getVoiceController().show();
		}
	}

}
