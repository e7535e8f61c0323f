/*
 * Switches the chat dialog to face mode 2 when the face tab is tapped; a tap while already in face
 * mode does nothing.
 */
package com.evteza.GoldenFlower.anpai;

import android.view.View;

final class FaceTabClickListener implements View.OnClickListener {
    FaceTabClickListener(PlayChatDialog pcd) {
        this.dialog = pcd;
    }

    final PlayChatDialog dialog;

    @Override
    public final void onClick(View paramView) {
        if (dialog.currentMode != 2) {
            dialog.currentMode = 2;
            dialog.switchMode(dialog.currentMode);
        }
    }
}
