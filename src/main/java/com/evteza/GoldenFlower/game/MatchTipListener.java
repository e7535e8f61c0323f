/*
 * Confirm-button handler for the match tip panel; a click calls the activity's finishGame with 1.
 */
package com.evteza.GoldenFlower.game;

final class MatchTipListener implements ClickListener {
	final MatchTipPanel owner;

	MatchTipListener(MatchTipPanel par1MatchTipDialog) {
		this.owner = par1MatchTipDialog;
	}

	@Override
	public final void onClick() {
		this.owner.activity.finishGame(1);
	}
}
