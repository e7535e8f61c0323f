/*
 * Builds the panels, buttons and network handler of a GameDesk in one run, writing them straight
 * into the desk's package-private fields. Contest rooms also get the match tip panel, and special
 * rooms get the helper and extra views. initButtons runs only after the panels exist. Any failure
 * ends the game through the activity: out of memory sends UI message 19 and then finishes with
 * code 10, and any other exception finishes with code 3.
 */
package com.evteza.GoldenFlower.game;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.game.message.GameNetHandler;

final class DeskInitTask implements Runnable {
	final GameDesk desk;

	DeskInitTask(final GameDesk desk) {
		this.desk = desk;
	}

	@Override
	public final void run() {

		try {
			Logger2.info("gamePlay", "-----------gameDesk init start");
			// With no live activity nothing is built, so every desk panel field stays null.
			if (desk.activity == null || desk.activity.isDestroyed) {
				return;
			}

			if (desk.isContest) {
				desk.betPanel = new MatchTipPanel(desk.activity);
			}
			desk.chipBar = new GameMenuPanel(desk.activity);
			desk.tableView = new AvatarLoader(desk.activity);
			desk.cardDeck = new TextMeasurer();
			desk.messageLayer = new BannerAnimation(desk.activity);
			desk.infoLayer = new LotteryAnimation(desk.activity);
			desk.scoreBoard = new PlayerStatusPanel(desk.activity);
			desk.seatManager = new SeatManager(desk.activity);
			desk.actionBar = new UserInfoPanel(desk.activity);
			desk.optionPanel = new PresentPanel(desk.activity);
			desk.bettingManager = new ChipStack(desk.activity);
			desk.dealAnimation = new CardFlipAnimation(desk.activity);
			desk.playManager = new GamePanel(desk.activity);
			desk.gameEndView = new GameStateManager(desk.activity);
			desk.popupManager = new GameTimer(desk.activity);
			
			// Buttons are created after the panels so their listeners find a fully built desk.
			desk.initButtons();

			desk.playerInfo = new CountdownTimer(desk.activity);
			desk.rulePanel = new LotteryGame(desk.activity);
			desk.shopPanel = new RankButtonView(desk.activity);
			desk.seatRules = new GameNetHandler(desk.activity);
			
			if (desk.isSpecialRoom) {
				desk.helperView = new ChangeLoadingAnimation(desk.activity);
				desk.extraView = new CountdownRankPanel(desk.activity);
			}
			Logger2.info("gamePlay", "-------------gameDesk init finish");
		} catch (final OutOfMemoryError e) {
			Logger2.info("gamePlay", "gameDesk init error");
			
			desk.activity.getUiHandler().sendEmptyMessage(19);
			desk.activity.finishGame(10);
		} catch (final Exception e) {
			e.printStackTrace();
			Logger2.info("gamePlay", "gameDesk init error");
			desk.activity.finishGame(3);
		}

		return;
	}
}
