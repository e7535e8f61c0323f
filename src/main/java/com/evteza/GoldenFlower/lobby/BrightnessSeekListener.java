/*
 * Pushes the brightness slider's value to the system brightness setting and to this dialog's
 * window when the user lifts their finger, not on every step, and turns save-battery mode off.
 * Both other callbacks do nothing.
 */
package com.evteza.GoldenFlower.lobby;

import android.widget.SeekBar;

final class BrightnessSeekListener implements
		android.widget.SeekBar.OnSeekBarChangeListener
{
	final SettingDialog dialog;
	BrightnessSeekListener(SettingDialog settingDialog) {
		this.dialog = settingDialog;
	}

	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser)
	{
	}

	public final void onStartTrackingTouch(SeekBar seekBar)
	{}

	public final void onStopTrackingTouch(SeekBar seekBar)
	{
		// Unchecking fires SaveBatteryListener with false only if the box was checked, and that
		// stores the flag without resetting anything.
		dialog.saveBatteryBox.setChecked(false);
		int progress = seekBar.getProgress();
		// A floor of 30 matches the level resetSettings uses; a slider left at 10 is written as
		// 30.
		if (progress < 30) progress = 30;
		android.provider.Settings.System.putInt(
				dialog.context.getContentResolver(),
				android.provider.Settings.System.SCREEN_BRIGHTNESS, progress);

		// Reads the stored value back, defaulting to 255, and scales it to the window's 0–1 range;
		// 30 becomes about 0.118.
		float f = (float) android.provider.Settings.System
				.getInt(dialog.context.getContentResolver(),
						android.provider.Settings.System.SCREEN_BRIGHTNESS, 255)
				/ 255;
		android.view.WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		// A result outside (0, 1] leaves the window's brightness as it was.
		if (f > 0 && f <= 1) layoutParams.screenBrightness = f;
		dialog.getWindow().setAttributes(layoutParams);
	}
}
