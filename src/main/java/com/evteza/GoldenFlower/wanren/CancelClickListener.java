/*
 * Click handler for an invite prompt's cancel button: it declines the pending invite through the
 * invite manager, hides the prompt, then posts message 31 to the activity handler.
 */
package com.evteza.GoldenFlower.wanren;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final WrcCommunityDialog dialog;
    CancelClickListener(WrcCommunityDialog newDialog) {
        dialog = newDialog;
    }
    @Override
    public final void onClick(View view) {
        dialog.activity.getGameTable().getInviteManager().decline();
        dialog.setInviteVisible(false);
        dialog.activity.getHandler().sendEmptyMessage(31);
    }
}
