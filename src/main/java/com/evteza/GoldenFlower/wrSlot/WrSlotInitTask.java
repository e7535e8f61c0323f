/*
 * Builds every component of a WrSlotLogic on the thread that setState(STATE_LOADING) starts, then
 * creates the network client. An exception in any constructor exits the activity with code 3.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.wrSlot.message.WrSlotNet;

final class WrSlotInitTask implements Runnable {
	final WrSlotLogic logic;

	WrSlotInitTask(WrSlotLogic wrsLogic) {
		logic = wrsLogic;
	}

	@Override
	public final void run() {
		try {
			Logger2.info("wrSlot", "-----------wrSlot logic init start");
			logic.background = new NumberDrawer(logic.activity);
			logic.table = new PlayerInfoPanel(logic.activity);
			logic.overlay = new HelpPanel(logic.activity);
			logic.seats = new FruitManager(logic.activity);
			logic.room = new WrSlotState(logic.activity);
			logic.dataStore = new ActionData();
			logic.resultPanel = new WrSlotResultPanel(logic.activity);
			logic.betPanel = new WrSlotPanel2(logic.activity);
			logic.cardDealer = new FruitAnimator2(logic.activity);
			logic.bonusPanel = new MoodTimer(logic.activity);
			logic.cardView = new SlotBonusPanel(logic.activity);
			logic.buttons = new WrSlotPanel(logic.activity);
			logic.chatManager = new UserHeadLoader(logic.activity);
			logic.scoreBoard = new TipBubble(logic.activity);
			logic.statusBar = new HongbaoEffect(logic.activity);
			logic.ledger = new FadeAnimation(logic.activity);
			logic.effect = new VoiceChatController(logic.activity);
			logic.pot = new CountdownTimer(logic.activity);
			logic.dialogs = new TickScheduler(logic.activity);
			// Because initialized is volatile, a thread that reads it as true also sees every
			// component assigned above; netClient is assigned only after the flag is set.
			logic.initialized = true;
			logic.netClient = new WrSlotNet(logic.activity);
			Logger2.info("wrSlot", "-------------wrSlot logic init finish");
		} catch (Exception e) {
			Logger2.info("wrSlot", "wrSlot init error");
			logic.activity.exit(3);
		}
	}

}
