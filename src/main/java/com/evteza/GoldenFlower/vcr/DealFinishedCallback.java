/*
 * Runs when the deal animation started in the DEAL stage ends. It puts the seat layer into ADD
 * with the current chip count, then moves the logic to the ADD stage.
 */
package com.evteza.GoldenFlower.vcr;

import com.evteza.GoldenFlower.game.Callback;

/**
 * 发牌结束回调
 * 
 * @see com.evteza.GoldenFlower.vcr.VcrLogic
 * 
 */
final class DealFinishedCallback implements Callback {
	final VcrLogic logic;

	DealFinishedCallback(VcrLogic logic) {
		this.logic = logic;
	}

	@Override
	public final void execute() {
		logic.getSeatLayer().setState(PlayState.ADD, logic.getSeatLayer().getChipCount());
		logic.setStage(PlayState.ADD);
	}
}
