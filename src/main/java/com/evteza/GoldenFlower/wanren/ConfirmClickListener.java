/*
 * Click handler for an invite prompt's confirm button: it accepts the invite through the invite
 * manager, hides the prompt, then posts message 31 to the activity handler.
 */
package com.evteza.GoldenFlower.wanren;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final WrcCommunityDialog dialog;
    ConfirmClickListener(WrcCommunityDialog newDialog) {
        dialog = newDialog;
    }
    @Override
    public final void onClick(View view) {
        dialog.activity.getGameTable().getInviteManager().accept();
        dialog.setInviteVisible(false);
        dialog.activity.getHandler().sendEmptyMessage(31);
    }
}
