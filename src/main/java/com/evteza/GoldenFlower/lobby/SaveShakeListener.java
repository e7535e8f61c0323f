/*
 * Writes each change of the shake checkbox to GameApplication, where SettingDialog reads it to set
 * the box when it next opens.
 */
package com.evteza.GoldenFlower.lobby;

import android.widget.CompoundButton;

import com.evteza.GoldenFlower.com.GameApplication;

final class SaveShakeListener implements
		android.widget.CompoundButton.OnCheckedChangeListener
{
	final  SettingDialog dialog;
	 SaveShakeListener(SettingDialog settingDialog)
	{
		dialog = settingDialog;
	}

	public final void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
	{
		GameApplication.getInstance().setSettingShake(isChecked);
	}
}
