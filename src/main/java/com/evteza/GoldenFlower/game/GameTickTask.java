/*
 * Runs once per timer tick on the Timer's background thread. It first refreshes the score board,
 * player info, message layer, seats and info-dialog countdown, each only if present. Then it
 * advances whichever table-state wait counter applies. The counters live on the game table and end
 * view, so each state's timeout is measured in ticks of GameTimer's one-second schedule.
 */
package com.evteza.GoldenFlower.game;

import java.util.TimerTask;

final class GameTickTask extends TimerTask {
	final GameTimer owner;

	GameTickTask(GameTimer gt) {
		this.owner = gt;
	}

	@Override
	public final void run() {
		if (owner.activity == null || owner.activity.getGameTable() == null || owner.activity.isDestroyed) {
			return;
		}

		if (owner.activity.getGameTable().getScoreBoard() != null) {
			owner.activity.getGameTable().getScoreBoard().tick();
		}

		if (owner.activity.getGameTable().getPlayerInfo() != null) {
			owner.activity.getGameTable().getPlayerInfo().tick();
		}

		if(owner.activity.getGameTable().getMessageLayer() != null){
			owner.activity.getGameTable().getMessageLayer().update();
		}

		if(owner.activity.getGameTable().getSeatManager() != null){
			owner.activity.getGameTable().getSeatManager().updateSeats();
		}

		if(owner.activity.getGameInfoDialog() != null) {
			owner.activity.getGameInfoDialog().tickCountdown();
		}

		// Checked again so that none of the state handling below runs once the activity is
		// destroyed.
		if (owner.activity == null || owner.activity.isDestroyed) {
			return;
		}

		// 处理逻辑
		switch (owner.activity.getGameTable().getState()) {
			case STATE_SITDOWN:
				if (owner.activity.getGameTable().isContest()) {
					// In a contest, waitTicks climbs from 0 to 5 over five ticks, and the sixth
					// tick sends the sit-down and moves to READY. waitTicks is not reset here.
					if (owner.activity.getGameTable().waitTicks < 5) {
						owner.activity.getGameTable().waitTicks++;
					} else {
						// 发送准备
						owner.activity.getGameTable().getSeatRules().sendSitDown();
						owner.activity.getGameTable().changeState(GameState.STATE_READY);
					}
				} else {
					// Outside a contest the wait is 15 ticks, after which the game is finished
					// with code 6.
					if (owner.activity.getGameTable().waitTicks < 15) {
						owner.activity.getGameTable().waitTicks++;
					} else {
						owner.activity.finishGame(6);
					}
				}
				break;

			case STATE_PLAY:
				RoundState state = owner.activity.getGameTable().getPlayManager().getState();
				// The countdown only runs while it is the local player's turn or during
				// STATE_ZHUAQIAN.
				if (state == RoundState.STATE_MY_OPERATE || state == RoundState.STATE_ZHUAQIAN) {
					owner.activity.getGameTable().getPlayManager().getCountdownPanel().countDown();
				}
				break;

			case STATE_GAMEEND:
				if (owner.activity.getGameTable().getGameEndView().currentState == 4) {
					// End-view state 4 counts stage up to 5 and then resets the view. State 7
					// counts up to 15 and then finishes the game.
					if (owner.activity.getGameTable().getGameEndView().stage < 5) {
						owner.activity.getGameTable().getGameEndView().stage++;
					} else {
						owner.activity.getGameTable().getGameEndView().resetState();
					}
				} else if (owner.activity.getGameTable().getGameEndView().currentState == 7) {
					if (owner.activity.getGameTable().getGameEndView().stage < 15) {
						owner.activity.getGameTable().getGameEndView().stage++;
					} else {
						owner.activity.finishGame(6);
					}
				}
				break;
		}
	}
}
