/*
 * Stores the save-battery checkbox state in GameApplication. Turning it on makes the dialog dim
 * the screen and mute sound through resetSettings; turning it off only stores false and restores
 * nothing.
 */
package com.evteza.GoldenFlower.lobby;

import android.widget.CompoundButton;

import com.evteza.GoldenFlower.com.GameApplication;

final class SaveBatteryListener implements
        android.widget.CompoundButton.OnCheckedChangeListener
{
    final SettingDialog dialog;

    SaveBatteryListener(SettingDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked)
    {
        GameApplication.getInstance().setSavePower(isChecked);
        // The flag is read back from GameApplication rather than taken from isChecked, so the
        // reset follows the stored value.
        if (GameApplication.getInstance().isSavePower())
        {
            dialog.resetSettings();
        }
    }
}
