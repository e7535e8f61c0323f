/*
 * Marks the current result-panel row's tag as revealed, then moves to the next highlighted row. It
 * restarts the tag animation there with a fresh ResultStepCallback, so one row is revealed per
 * animation pass.
 */
package com.evteza.GoldenFlower.game;

final class BetRevealCallback implements Callback {
	final ResultPanel panel;

	BetRevealCallback(ResultPanel rp) {
		this.panel = rp;
	}

	@Override
	public final void execute() {
		if (panel.isShown) {
			if (panel.currentSeat < 5) {
				panel.isRevealed[panel.currentSeat] = true;

				// 下一个
				panel.currentSeat++;

				for (int i = panel.currentSeat; i < 5; i++) {
					if (panel.isHighlighted[i]) {
						panel.currentSeat = i;

						panel.animator.start(660, i * 50 + 155, new ResultStepCallback(panel));
						break;
					}
				}
			}
		}
	}
}
