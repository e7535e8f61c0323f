/*
 * Closes the settings dialog when its close image is tapped.
 */
package com.evteza.GoldenFlower.lobby;

import android.view.View;

final class SettingCloseListener implements View.OnClickListener
{
    final SettingDialog dialog;

    SettingCloseListener(SettingDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void onClick(View v)
    {
        dialog.dismiss();
    }
}
