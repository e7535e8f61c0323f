/*
 * Switches the chat dialog to word mode 1 when the word tab is tapped; a tap while already in word
 * mode does nothing.
 */
package com.evteza.GoldenFlower.anpai;

import android.view.View;

final class WordTabClickListener implements View.OnClickListener {
    WordTabClickListener(PlayChatDialog pcd) {
        this.dialog = pcd;
    }
    
    final PlayChatDialog dialog;

    @Override
    public final void onClick(View paramView) {
        if (dialog.currentMode != 1) {
            dialog.currentMode = 1;
            dialog.switchMode(dialog.currentMode);
        }
    }
}
