/*
 * Runs the slot screen as a four-state machine. update and draw dispatch on the current SlotState
 * to the panels. handleTouch offers a touch first to the help panel, then to the state's own panel
 * or buttons, then to the top-bar regions. Entering STATE_LOADING shows the loading view and
 * starts SlotInitTask on a new thread; that task fills the panel and button fields and then sets
 * loaded, and until then update and draw do nothing. The other states dereference those fields, so
 * setState must not leave loading before loaded is true.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.TouchRegion;

public final class SlotManager {
	SlotActivity activity;
	/**
	 * Read by update, draw and handleTouch, and written by setState; volatile so a write on one
	 * thread is seen by the others.
	 */
	volatile SlotState state;
	SlotRoundLight backgroundPanel;
	SlotNumberRenderer numberRenderer;
	SlotInfoPanel infoPanel;
	SlotStepper controlPanel;
	SlotCardMachine tablePanel;
	SlotRunController runPanel;
	SlotStateMachine endPanel;
	SlotHelpView helpPanel;
	TouchRegion returnButton;
	TouchRegion quickBuyButton;
	TouchRegion helpButton;
	TouchRegion bigWinButton;
	SlotButton maxButton;
	SlotButton reduceButton;
	SlotButton addButton;
	SlotButton startButton;
	SlotButton gradeAddButton;
	SlotMessageHandler2 spinStatus;
	/**
	 * Written by the init thread and read by update and draw; volatile publishes it across
	 * threads.
	 */
	volatile boolean loaded = false;
	/**
	 * Set by markReady and cleared each time setState enters STATE_ADD_GOLD.
	 */
	private boolean ready;

	public SlotManager(SlotActivity activity) {
		this.activity = activity;
		setState(SlotState.STATE_LOADING);
	}

	/**
	 * Passes the flag to setPressed on all five bottom buttons: setState(STATE_ADD_GOLD) passes
	 * false, and StartClickListener passes true before a spin.
	 */
	void setButtonsEnabled(boolean flag) {
		maxButton.setPressed(flag);
		reduceButton.setPressed(flag);
		addButton.setPressed(flag);
		startButton.setPressed(flag);
		gradeAddButton.setPressed(flag);
	}

	/**
	 * Advances the background panel in every loaded state, plus the state's own panel: the stepper
	 * tick in ADD_GOLD, the run panel in START_RUN, the end panel in END.
	 */
	public final void update() {
		switch (state) {
		case STATE_LOADING:
			if (loaded)
				backgroundPanel.advance();
			break;
		case STATE_ADD_GOLD:
			backgroundPanel.advance();
			controlPanel.tick();
			break;
		case STATE_START_RUN:
			backgroundPanel.advance();
			runPanel.update();
			break;
		case STATE_END:
			backgroundPanel.advance();
			endPanel.update();
			break;
		}
	}

	/**
	 * Draws back to front: table, background, info, the grade-add button, then the state's own
	 * controls. END skips the background. The help panel goes last outside loading, so it covers
	 * everything else.
	 */
	public final void draw(Canvas canvas, Paint paint) {
		switch (state) {
		case STATE_LOADING:
			if (loaded) {
				tablePanel.draw(canvas, paint);
				backgroundPanel.draw(canvas, paint);
				infoPanel.draw(canvas, paint);
				// The grade-add button is hidden at level 16, the level at which
				// GradeAddClickListener does nothing.
				if (spinStatus.getLevel() != 16)
					gradeAddButton.draw(canvas, paint);
				maxButton.draw(canvas, paint);
				reduceButton.draw(canvas, paint);
				addButton.draw(canvas, paint);
				startButton.draw(canvas, paint);
			}
			break;
		case STATE_ADD_GOLD:
			tablePanel.draw(canvas, paint);
			backgroundPanel.draw(canvas, paint);
			infoPanel.draw(canvas, paint);
			if (spinStatus.getLevel() != 16)
				gradeAddButton.draw(canvas, paint);
			maxButton.draw(canvas, paint);
			reduceButton.draw(canvas, paint);
			addButton.draw(canvas, paint);
			startButton.draw(canvas, paint);
			break;
		case STATE_START_RUN:
			tablePanel.draw(canvas, paint);
			backgroundPanel.draw(canvas, paint);
			infoPanel.draw(canvas, paint);
			if (spinStatus.getLevel() != 16)
				gradeAddButton.draw(canvas, paint);
			runPanel.draw(canvas, paint);
			break;
		case STATE_END:
			tablePanel.draw(canvas, paint);
			infoPanel.draw(canvas, paint);
			if (spinStatus.getLevel() != 16)
				gradeAddButton.draw(canvas, paint);
			endPanel.draw(canvas, paint);
			break;
		}
		if (state != SlotState.STATE_LOADING)
			helpPanel.draw(canvas, paint);
	}

	/**
	 * Runs the new state's entry action before storing the state, so update and draw switch only
	 * after the entry step is done. Entering LOADING starts a fresh init thread every time.
	 */
	public final void setState(SlotState newState) {
		switch (newState) {
		case STATE_LOADING:
			activity.showLoading();
			new Thread(new SlotInitTask(this), "slot logic int Thread!!").start();
			break;
		case STATE_ADD_GOLD:
			// Starts a betting turn with three chances and no indicator, passes false to the
			// buttons, and clears ready; infoPanel must already exist.
			infoPanel.resetTurn();
			setButtonsEnabled(false);
			ready = false;
			break;
		case STATE_START_RUN:
			runPanel.setState(1);
			break;
		case STATE_END:
			endPanel.setState(1);
			break;
		}
		state = newState;
	}

	/**
	 * Returns true when something took the touch, and false during loading. END consumes every
	 * touch, so the top-bar regions receive touches only in ADD_GOLD and START_RUN, after the
	 * panel or buttons decline.
	 */
	public final boolean handleTouch(int x, int y, boolean flag) {
		if (state != SlotState.STATE_LOADING) {
			if (helpPanel.onTouch(x, y, flag))
				return true;
			switch (state) {
			case STATE_LOADING:
				return true;
			case STATE_START_RUN:
				if (runPanel.onTouch(x, y, flag))
					return true;
				break;
			case STATE_END:
				if (endPanel.handleAction(flag))
					return true;
				return true;
			case STATE_ADD_GOLD:
				// A false flag resets the stepper to phase 0, ending any phase set by the add or
				// reduce press listener.
				if (!flag)
					controlPanel.setPhase(0);
				boolean isHandled = false;// true只要触摸x，y点坐标有指定的event。
				// The || stops at the first button that handles the touch, so later buttons never
				// receive that touch.
				isHandled = isHandled || maxButton.onTouch(x, y, flag);
				isHandled = isHandled || reduceButton.onTouch(x, y, flag);
				isHandled = isHandled || addButton.onTouch(x, y, flag);
				isHandled = isHandled || startButton.onTouch(x, y, flag);
				isHandled = isHandled || gradeAddButton.onTouch(x, y, flag);
				if (isHandled) {
					return true;
				}
				break;
			}
			boolean isHandled = false;// true只要触摸x，y点坐标有指定的event。
			isHandled = isHandled || returnButton.handleTouch(x, y, flag);
			isHandled = isHandled || quickBuyButton.handleTouch(x, y, flag);
			isHandled = isHandled || helpButton.handleTouch(x, y, flag);
			isHandled = isHandled || bigWinButton.handleTouch(x, y, flag);
			if (isHandled) {
				return true;
			}
		}
		return false;
	}

	public final SlotMessageHandler2 getSpinStatus() {
		return spinStatus;
	}

	public final SlotRunController getRunPanel() {
		return runPanel;
	}

	public final SlotStateMachine getEndPanel() {
		return endPanel;
	}

	public final SlotCardMachine getTablePanel() {
		return tablePanel;
	}

	public final SlotNumberRenderer getNumberRenderer() {
		return numberRenderer;
	}

	public final SlotInfoPanel getInfoPanel() {
		return infoPanel;
	}

	public final SlotHelpView getHelpPanel() {
		return helpPanel;
	}

	public final void markReady() {
		ready = true;
	}

	public final boolean isReady() {
		return ready;
	}
}
