/*
 * Builds every component of VcrLogic on the thread that the LOADING stage starts, then tells the
 * activity the build is done. Each component takes the activity, except BetState. Success ends
 * with activity.changeState(1). Any exception logs, prints its trace and asks for state 3 instead,
 * and fields not reached by then stay unset.
 */
package com.evteza.GoldenFlower.vcr;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.vcr.message.VcrNetController;

/**
 * 下注逻辑初始化
 * 
 * @see com.evteza.GoldenFlower.vcr.VcrLogic
 * 
 */
final class LogicInitTask implements Runnable {
	final VcrLogic logic;

	LogicInitTask(VcrLogic logic) {
		this.logic = logic;
	}

	@Override
	public final void run() {
		try {
			Logger2.info(VcrLogic.TAG, "VCR Logic init start!");
			logic.backgroundLayer = new ButtonBarView(logic.activity);
			logic.cardTable = new VcrTableView(logic.activity);
			logic.actionPanel = new ChipBetManager(logic.activity);
			logic.messageHub = new AvatarLoader(logic.activity);
			logic.dealerDeck = new BetState();
			logic.dealAnimator = new VcrChipPanel(logic.activity);
			logic.playerLayer = new PlayerSeatView(logic.activity);
			logic.countdown = new CountdownTimer(logic.activity);
			logic.numberRenderer = new NumberRenderer(logic.activity);
			logic.tableLayer = new CardDealAnimation(logic.activity);
			logic.resultPanel = new ResultPanel(logic.activity);
			logic.scoreBoard = new CardFlyManager(logic.activity);
			logic.chipLayer = new UserInfoPanel(logic.activity);
			logic.seatLayer = new CountdownIndicator(logic.activity);
			logic.chipCounter = new VcrTimer(logic.activity);
			logic.helpOverlay = new HelpOverlay(logic.activity);
			// initialized is volatile and written after the background layer and the other views
			// exist. A render thread that reads it as true during LOADING can therefore draw the
			// background layer.
			logic.initialized = true;
			logic.connection = new VcrNetController(logic.activity);
			Logger2.info(VcrLogic.TAG, "VCR Logic init finish!");
			logic.activity.changeState(1);
		} catch (Exception exception) {
			Logger2.info("VCR", "VCR init error");
			exception.printStackTrace();
			logic.activity.changeState(3);
		}
	}
}
