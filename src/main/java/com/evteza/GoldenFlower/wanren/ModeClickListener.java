/*
 * Click handler that switches the community dialog to tab 2. The check skips setTab when that tab
 * is already showing.
 */
package com.evteza.GoldenFlower.wanren;

import android.view.View;

final class ModeClickListener implements View.OnClickListener {
    final WrcCommunityDialog dialog;

    ModeClickListener(WrcCommunityDialog newDialog) {
        dialog = newDialog;
    }

    public final void onClick(View view) {
        if (dialog.tab != 2)
            dialog.setTab(2);
    }
}
