/*
 * Drives one slot table through its states. setState runs each state's entry actions, leaveState
 * advances the active components by one step, draw paints them, and handleTouch routes touches to
 * them in priority order. All components are created by WrSlotInitTask on a separate thread, so
 * until initialized is true only the loading branches leave them untouched.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.wrSlot.message.WrSlotNet;

public final class WrSlotLogic {
	WrSlotActivity activity;
	/**
	 * Volatile so a state assigned on one thread is seen by draw and leaveState running on
	 * another.
	 */
	private volatile WrSlotState2 state;
	volatile boolean initialized = false;

	FruitAnimator2 cardDealer;
	MoodTimer bonusPanel;
	SlotBonusPanel cardView;
	ActionData dataStore;
	NumberDrawer background;
	WrSlotPanel buttons;
	PlayerInfoPanel table;
	HelpPanel overlay;
	FruitManager seats;
	WrSlotState room;
	WrSlotResultPanel resultPanel;
	HongbaoEffect statusBar;
	FadeAnimation ledger;
	TipBubble scoreBoard;
	WrSlotPanel2 betPanel;
	UserHeadLoader chatManager;
	VoiceChatController effect;
	CountdownTimer pot;
	TickScheduler dialogs;
	WrSlotNet netClient;

	public WrSlotLogic(WrSlotActivity activity) {
		this.activity = activity;
		// Entering STATE_LOADING shows the loading view and starts the init thread, so
		// constructing the logic already begins loading.
		setState(WrSlotState2.STATE_LOADING);
	}

	/**
	 * Each step is guarded for components init may not have created; EmojiManager is released
	 * unconditionally.
	 */
	public final void release() {
		if (room != null) {
			room.clear();
			room.reset();
		}
		if (cardView != null) {
			cardView.collectPayout();
		}
		EmojiManager.getInstance().release();
	}

	/**
	 * Later calls paint over earlier ones, so outside loading the score board, buttons, status bar
	 * and help overlay end up above each state's content.
	 */
	public final void draw(Canvas canvas, Paint paint) {
		switch (state) {
			case STATE_LOADING:
				// Until init has finished the table is null, so loading paints nothing.
				if (initialized) {
					table.draw(canvas, paint);
				}
				break;
			case STATE_ADD_GOLD:
			case STATE_READY_RUN:
				table.draw(canvas, paint);
				seats.draw(canvas, paint);
				betPanel.draw(canvas, paint);
				cardView.draw(canvas, paint);
				break;
			case STATE_LIGHT_RUN:
				table.draw(canvas, paint);
				seats.draw(canvas, paint);
				betPanel.draw(canvas, paint);
				cardView.draw(canvas, paint);
				ledger.draw(canvas, paint);
				break;
			case STATE_END:
				table.draw(canvas, paint);
				seats.draw(canvas, paint);
				betPanel.draw(canvas, paint);
				cardView.draw(canvas, paint);
				resultPanel.draw(canvas, paint);
				break;
		}
		if (state != WrSlotState2.STATE_LOADING) {
			scoreBoard.draw(canvas, paint);
			buttons.draw(canvas, paint);
			statusBar.draw(canvas, paint);
			overlay.draw(canvas, paint);
		}
	}

	/**
	 * Entry actions run before the field is assigned, so draw and leaveState keep the old state
	 * until setup finishes; outside STATE_LOADING the components must already exist.
	 */
	public final void setState(WrSlotState2 wrstate) {
		switch (wrstate) {
			case STATE_LOADING:
				activity.showLoading();
				// Each call with STATE_LOADING starts a new init thread that rebuilds every
				// component.
				new Thread(new WrSlotInitTask(this), "wrSlot logic int Thread!!").start();
				break;
			case STATE_ADD_GOLD:
				seats.setState(0);
				cardView.setState(1);
				betPanel.reset();
				cardDealer.reset();
				bonusPanel.start();
				resultPanel.reset();
				break;
			case STATE_READY_RUN:
				cardDealer.reset();
				cardView.setState(3);
				break;
			case STATE_LIGHT_RUN:
				betPanel.saveBets();
				seats.loadState();
				break;
			case STATE_END:
				ledger.reset();
				seats.getWinFadeEffect().setPhase(1);
				resultPanel.show();
				break;
		}
		state = wrstate;
	}

	/**
	 * The first handler that claims the touch wins: help overlay, buttons, card view, then the
	 * state's own panel, then the table; when closeIfVisible returns true nothing else sees the
	 * touch.
	 */
	public final boolean handleTouch(int x, int y, boolean flag) {
		boolean flag1 = false;
		if (state != WrSlotState2.STATE_LOADING) {
			if (overlay.closeIfVisible())
				flag1 = true;
			else if (buttons.handleTouch(x, y, flag))
				flag1 = true;
			else if (cardView.onTouch(x, y, flag))
				flag1 = true;
			else {
				switch (state) {
					case STATE_ADD_GOLD:
						// Returns early, so the table never sees a touch the bet panel or result
						// panel claims.
						if (betPanel.onTouch(x, y, flag))
							return true;
						break;
					case STATE_END:
						if (resultPanel.hide(flag))
							return true;
						break;
				}
				if (table.handleTouch(x, y, flag))
					flag1 = true;
			}
		}
		return flag1;
	}

	public final WrSlotState2 getState() { return state; }

	/**
	 * Advances the components active in the current state by one step; it never changes the state
	 * itself.
	 */
	public final void leaveState() {
		switch (state) {
			case STATE_ADD_GOLD:
				cardView.tick();
				betPanel.spinStep();
				cardDealer.tick();
				bonusPanel.updateMood();
				break;
			case STATE_READY_RUN:
				cardView.tick();
				break;
			case STATE_LIGHT_RUN:
				seats.tick();
				betPanel.spinStep();
				ledger.advance();
				break;
			case STATE_END:
				seats.tick();
				betPanel.spinStep();
				break;
		}
		if (state != WrSlotState2.STATE_LOADING) {
			scoreBoard.update();
			statusBar.advance();
		}
	}

	public final WrSlotPanel2 getBetPanel() { return betPanel; }

	public final FruitAnimator2 getCardDealer() { return cardDealer; }

	public final SlotBonusPanel getCardView() { return cardView; }

	public final WrSlotPanel getButtons() { return buttons; }

	public final UserHeadLoader getChatManager() { return chatManager; }

	public final TipBubble getScoreBoard() { return scoreBoard; }

	public final HongbaoEffect getStatusBar() { return statusBar; }

	public final FadeAnimation getLedger() { return ledger; }

	public final CountdownTimer getPot() { return pot; }

	public final TickScheduler getDialogs() { return dialogs; }

	public final WrSlotNet getNetClient() { return netClient; }

	public final NumberDrawer getBackground() { return background; }

	public final PlayerInfoPanel getTable() { return table; }

	public final HelpPanel getOverlay() { return overlay; }

	public final FruitManager getSeats() { return seats; }

	public final WrSlotState getRoom() { return room; }

	public final ActionData getDataStore() { return dataStore; }

	public final WrSlotResultPanel getResultPanel() { return resultPanel; }

	public final VoiceChatController getEffect() { return effect; }
}
