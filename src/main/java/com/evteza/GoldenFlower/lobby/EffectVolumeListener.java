/*
 * Turns user moves of the sound-effect slider into a 0–1 volume in GameApplication and switches
 * save-battery mode off.
 */
package com.evteza.GoldenFlower.lobby;

import android.widget.SeekBar;

import com.evteza.GoldenFlower.com.GameApplication;

final class EffectVolumeListener implements
		android.widget.SeekBar.OnSeekBarChangeListener
{
	final SettingDialog dialog;
	EffectVolumeListener(SettingDialog settingDialog) {
		dialog = settingDialog;
	}

	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser)
	{
		// Programmatic setProgress calls, such as resetSettings zeroing the slider, pass false
		// here, so they neither uncheck save-battery nor store a volume twice; a user drag to 45
		// stores 0.45.
		if (fromUser)
		{
			dialog.saveBatteryBox.setChecked(false);
			GameApplication.getInstance().setSoundVolume((float) seekBar.getProgress() / 100);
		}
	}

	public final void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	public final void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}
