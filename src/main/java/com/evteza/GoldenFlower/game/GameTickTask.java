package com.evteza.GoldenFlower.game;

import java.util.TimerTask;

final class GameTickTask extends TimerTask {
	final GameTimer owner;

	GameTickTask(GameTimer gt) {
		this.owner = gt;
	}

	@Override
	public final void run() {
		// Runs on the timer thread each second; bails out if the activity is gone.
		if (owner.activity == null || owner.activity.getGameTable() == null || owner.activity.isDestroyed) {
			return;
		}

		// Room state, clock, bubbles, effects and dialog refresh every second, before state logic.
		if (owner.activity.getGameTable().getRoomState() != null) {
			owner.activity.getGameTable().getRoomState().tick();
		}

		if (owner.activity.getGameTable().getClock() != null) {
			owner.activity.getGameTable().getClock().tick();
		}

		if(owner.activity.getGameTable().getBubbles().isShowing()){
			owner.activity.getGameTable().getBubbles().update();
		}

		if(owner.activity.getGameTable().getEffects() != null){
			owner.activity.getGameTable().getEffects().update();
		}

		if(owner.activity.getGameInfoDialog() != null) {
			owner.activity.getGameInfoDialog().update();
		}

		// Checked again because the updates above run while the activity may be destroyed.
		if (owner.activity == null || owner.activity.isDestroyed) {
			return;
		}

		// 处理逻辑
		switch (owner.activity.getGameTable().getState()) {
			case STATE_SITDOWN:
				// Once seated, sends ready after about 5 seconds; if not seated within about 15
				// seconds, leaves the game.
				if (owner.activity.getGameTable().isSeated()) {
					if (owner.activity.getGameTable().waitTicks < 5) {
						owner.activity.getGameTable().waitTicks++;
					} else {
						// 发送准备
						owner.activity.getGameTable().getSender().sendReady();
						owner.activity.getGameTable().setState(GameState.STATE_READY);
					}
				} else {
					if (owner.activity.getGameTable().waitTicks < 15) {
						owner.activity.getGameTable().waitTicks++;
					} else {
						owner.activity.finishGame(6);
					}
				}
				break;

			case STATE_PLAY:
				RoundState state = owner.activity.getGameTable().getRoundController().getState();
				// Countdown updates only while it's the player's turn or in the ZHUAQIAN round
				// state.
				if (state == RoundState.STATE_MY_OPERATE || state == RoundState.STATE_ZHUAQIAN) {
					owner.activity.getGameTable().getRoundController().getOperatePanel().updateCountdown();
				}
				break;

			case STATE_GAMEEND:
				// End type 4 proceeds after about 5 seconds; type 7 leaves the game after about
				// 15.
				if (owner.activity.getGameTable().getSettlement().endType == 4) {
					if (owner.activity.getGameTable().getSettlement().waitTicks < 5) {
						owner.activity.getGameTable().getSettlement().waitTicks++;
					} else {
						owner.activity.getGameTable().getSettlement().proceed();
					}
				} else if (owner.activity.getGameTable().getSettlement().endType == 7) {
					if (owner.activity.getGameTable().getSettlement().waitTicks < 15) {
						owner.activity.getGameTable().getSettlement().waitTicks++;
					} else {
						owner.activity.finishGame(6);
					}
				}
				break;
		}
	}
}
