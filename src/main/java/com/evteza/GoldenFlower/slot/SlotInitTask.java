/*
 * Builds every slot panel, button and the spin status on the thread that SlotManager starts when
 * it enters STATE_LOADING, and writes each one straight into the manager's package fields. Each
 * panel receives the activity. Each button or region receives a listener bound to the same
 * manager, and the add and reduce buttons also get a press listener. The task stops quietly for a
 * gone or finished activity, and any exception during construction finishes the activity.
 */
package com.evteza.GoldenFlower.slot;

import com.evteza.GoldenFlower.game.TouchRegion;
import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

final class SlotInitTask implements Runnable {
    final SlotManager manager;

    SlotInitTask(SlotManager slotManager) {
        manager = slotManager;
    }

    @Override
    public final void run() {
    	try {
    	    Logger2.info("gamePlay", "-----------slot logic init start");
    	    // Checked before anything is built. loaded stays false, so the loading state's update
    	    // and draw keep doing nothing.
    	    if (manager.activity == null || manager.activity.finished)
    	        return;
    	    manager.backgroundPanel = new SlotRoundLight(manager.activity);
    	    manager.numberRenderer = new SlotNumberRenderer(manager.activity);
    	    manager.infoPanel = new SlotInfoPanel(manager.activity);
    	    manager.controlPanel = new SlotStepper(manager.activity);
    	    manager.tablePanel = new SlotCardMachine(manager.activity);
    	    manager.runPanel = new SlotRunController(manager.activity);
    	    manager.endPanel = new SlotStateMachine(manager.activity);
    	    manager.helpPanel = new SlotHelpView(manager.activity);
    	    Logger2.info("slot", "-- initButton");
    	    // Top-bar regions for return, quick buy and help, plus the big-win strip. handleTouch
    	    // reaches them only outside the loading state, and never in STATE_END.
    	    manager.returnButton = new TouchRegion(675, 2, 798, 66, new ReturnClickListener(manager));
    	    manager.quickBuyButton = new TouchRegion(540, 2, 666, 66, new QuickBuyClickListener(manager));
    	    manager.helpButton = new TouchRegion(2, 2, 100, 66, new HelpClickListener(manager));
    	    manager.bigWinButton = new TouchRegion(175, 83, 680, 134, new BigWinClickListener(manager));
    	    // Bottom-row buttons, each given two drawables, a position and an action listener that
    	    // changes the bet or starts a spin.
    	    manager.maxButton = new SlotButton(manager.activity, R.drawable.slot_bt_max, R.drawable.slot_bt_max_a, 63, 404, new MaxBetClickListener(manager));
    	    manager.reduceButton = new SlotButton(manager.activity, R.drawable.slot_bt_reduce, R.drawable.slot_bt_reduce_a, 188, 404, new ReduceGoldClickListener(manager));
    	    // Reduce and add also get a press listener that sets stepper phase 3 or 1, unlike
    	    // their one-step action listeners.
    	    manager.reduceButton.setPressListener(new ReduceBetClickListener(manager));
    	    manager.addButton = new SlotButton(manager.activity, R.drawable.slot_bt_add, R.drawable.slot_bt_add_a, 512, 404, new AddGoldClickListener(manager));
    	    manager.addButton.setPressListener(new RaiseBetClickListener(manager));
    	    manager.startButton = new SlotButton(manager.activity, R.drawable.slot_bt_start, R.drawable.slot_bt_start_a, 636, 403, new StartClickListener(manager));
    	    manager.gradeAddButton = new SlotButton(manager.activity, R.drawable.slot_bt_grade_add, R.drawable.slot_bt_grade_add_a, 701, 290, new GradeAddClickListener(manager));
    	    // loaded becomes true last, so draw never sees a panel or spinStatus still null.
    	    manager.spinStatus = new SlotMessageHandler2(manager.activity);
    	    manager.loaded = true;
    	    Logger2.info("gamePlay", "-------------slot logic init finish");
    	} catch (Exception ex) {
    	    // Any exception stops the build with loaded still false and closes the activity.
    	    Logger2.info("gamePlay", "slot init error");
    	    manager.activity.finishActivity();
    	}
    }
}
