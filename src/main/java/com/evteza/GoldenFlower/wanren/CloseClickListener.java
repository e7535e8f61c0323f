/*
 * Click handler that hands closing to the dialog's static handleClose, passing the dialog it was
 * built with.
 */
package com.evteza.GoldenFlower.wanren;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final WrcCommunityDialog dialog;

    CloseClickListener(WrcCommunityDialog newDialog) {
        dialog = newDialog;
    }

    public final void onClick(View view) {
        WrcCommunityDialog.handleClose(dialog);
    }
}
