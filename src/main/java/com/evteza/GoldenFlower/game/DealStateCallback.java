/*
 * Callback that GameDesk gives each new ChipDealTimer in STATE_START; executing it moves the desk
 * into STATE_DEAL.
 */
package com.evteza.GoldenFlower.game;

final class DealStateCallback implements Callback {
	final GameDesk desk;

	DealStateCallback(final GameDesk desk) {
		this.desk = desk;
	}

	@Override
	public final void execute() {
		desk.changeState(GameState.STATE_DEAL);
	}
}
