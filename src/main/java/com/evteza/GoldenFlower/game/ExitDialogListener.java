/*
 * Dialog button handler that ends the game with code 1, whichever button was pressed, since which
 * is ignored.
 */
package com.evteza.GoldenFlower.game;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    ExitDialogListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override // onClick
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finishGame(1);
    }
}
