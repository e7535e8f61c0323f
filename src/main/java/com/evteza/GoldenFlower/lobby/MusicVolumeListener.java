/*
 * Turns user moves of the background-music slider into a 0–1 volume in GameApplication, applies it
 * through GoldenFUtils.setLobMusicVolume, and switches save-battery mode off.
 */
package com.evteza.GoldenFlower.lobby;

import android.widget.SeekBar;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;

final class MusicVolumeListener implements
		android.widget.SeekBar.OnSeekBarChangeListener
{
	final SettingDialog dialog;
	MusicVolumeListener(SettingDialog settingDialog) {
		dialog = settingDialog;
	}

	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser)
	{
		// Programmatic changes such as resetSettings' setProgress(0) are skipped, so the
		// save-battery box keeps its state; a drag to 70 stores 0.7.
		if (fromUser)
		{
			dialog.saveBatteryBox.setChecked(false);
			GameApplication.getInstance().setBgVolume((float) seekBar.getProgress() / 100);
			// The volume is stored before this call, the same order resetSettings uses.
			GoldenFUtils.setLobMusicVolume(dialog.context);
		}
	}

	public final void onStartTrackingTouch(SeekBar seekBar)
	{}
	public final void onStopTrackingTouch(SeekBar seekBar)
	{}

}
