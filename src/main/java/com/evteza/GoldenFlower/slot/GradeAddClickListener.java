/*
 * Runs when the grade-add button fires. It logs a DCEvent, then branches on the spin status level:
 * levels 0 to 15 open the activity's error dialog, level 16 does nothing, and any other level
 * shows a fixed message.
 */
package com.evteza.GoldenFlower.slot;

import com.dataeye.DCEvent;

final class GradeAddClickListener implements SlotButtonListener {
    final SlotManager manager;

    GradeAddClickListener(SlotManager slotManager) {
        manager = slotManager;
    }

    @Override
    public final void onAction() {
		DCEvent.onEvent("老虎机_购买额度");
        int slotLevel = manager.getSpinStatus().getLevel();
        // Level 16 is also the level at which SlotManager.draw stops drawing this button.
        if (slotLevel < 16 && slotLevel >= 0)
            manager.activity.showErrorDialog();
        else if (slotLevel != 16)
            manager.activity.showMessage("\u62b1\u6b49\uff0c\u60a8\u5df2\u8fbe\u5230\u6700\u5927\u4e0b\u6ce8\u989d\u5ea6\u3002");
    }
}
