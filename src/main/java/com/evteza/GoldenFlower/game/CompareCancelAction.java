/*
 * Callback for the compare popup region: leaves seat selection by zeroing compareStep and
 * returning the round to STATE_MY_OPERATE.
 */
package com.evteza.GoldenFlower.game;

final class CompareCancelAction implements ClickCallback {
	final ComparePanel panel;

	CompareCancelAction(ComparePanel comparePanel) {
		panel = comparePanel;
	}

	@Override
	public final void onPressed() {
		panel.compareStep = 0;
		panel.activity.getGameTable().getPlayManager().setState(RoundState.STATE_MY_OPERATE);
	}
}
