package com.evteza.GoldenFlower.anpai;

import com.evteza.GoldenFlower.anpai.message.GameNetHandler;
import com.evteza.GoldenFlower.c.Logger2;

/**
 * Builds every panel off the UI thread; if it fails, the room is left, since later draw and touch
 * calls would meet null fields.
 */
final class InitTask implements Runnable {
	final ApLogic logic;

	InitTask(final ApLogic logic) {
		this.logic = logic;
	}

	@Override
	public final void run() {

		try {
			Logger2.info("AnPai", "-----------apLogic init start");
			if (logic.activity == null || logic.activity.exiting) {
				return;
			}

			logic.textMeasure = new TextMeasure();
			logic.numbers = new NumberRenderer(logic.activity);
			logic.seatState = new SeatState(logic.activity);
			logic.playerManager = new ApPlayerManager(logic.activity);
			logic.seatsManager = new SeatsManager(logic.activity);
			logic.chipBoard = new ChipStackManager(logic.activity);
			logic.chipLayer = new ChipFlightPool(logic.activity);
			logic.betPanel = new BetPanel(logic.activity);
			logic.controlPanel = new ControlPanel(logic.activity);
			logic.backMenu = new GameMenu(logic.activity);
			logic.countdownView = new ActionCountdownView(logic.activity);
			logic.tipPanel = new TipAnimation(logic.activity);
			logic.bankerPanel = new BankerInfoPanel(logic.activity);
			logic.dealAnim = new CardFlipAnim(logic.activity);
			logic.sidePanel = new CardSlideAnim(logic.activity);
			logic.infoPanel = new UserInfoPanel(logic.activity);
			logic.sendPanel = new PresentPanel(logic.activity);
			logic.helpPanel = new HelpPanel(logic.activity);
			logic.exchangeDialog = new ExchangeDialog(logic.activity);
			logic.photoLoader = new AvatarLoader(logic.activity);
			logic.lotteryManager = new LotteryManager(logic.activity);
			logic.lotteryManager.enabled = true;
			logic.heartbeatMonitor = new CountdownTimer(logic.activity);
			// The net handler comes last: packets may arrive as soon as it connects.
			logic.initDone = true;
			logic.netHandler = new GameNetHandler(logic.activity);
			logic.refreshTimer = new RefreshTimer(logic.activity);
			Logger2.info("AnPai", "-------------apLogic init finish");
		} catch (final OutOfMemoryError e) {
			Logger2.info("AnPai", "apLogic init error");
			logic.activity.exitRoom(10);
		} catch (final Exception e) {
			e.printStackTrace();
			Logger2.info("AnPai", "apLogic init error");
			logic.activity.exitRoom(3);
		}
	}
}
