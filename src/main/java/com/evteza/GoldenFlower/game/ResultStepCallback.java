/*
 * Same step as BetRevealCallback, used for the second and later rows. It reveals the current row's
 * tag and restarts the animation at the next highlighted row, so the chain ends when none remains.
 */
package com.evteza.GoldenFlower.game;

final class ResultStepCallback implements Callback {
	final ResultPanel panel;

	ResultStepCallback(ResultPanel rp) {
		this.panel = rp;
	}

	@Override
	public final void execute() {
		if (panel.isShown) {
			if (panel.currentSeat < 5) {
				// 展示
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
