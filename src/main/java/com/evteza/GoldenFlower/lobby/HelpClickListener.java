/*
 * Opens the HelpCenter activity from the settings dialog and first records a lobEntryHelp event
 * through ZTracer.recordEvent.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evteza.GoldenFlower.c.ZTracer;

final class HelpClickListener implements View.OnClickListener
{
	final SettingDialog dialog;
	HelpClickListener(SettingDialog settingDialog) {
		this.dialog = settingDialog;
	}

	public final void onClick(View v)
	{
		ZTracer.recordEvent("lobEntryHelp",null);
		Intent intent = new Intent(dialog.context, HelpCenter.class);
		Bundle mbundle = new Bundle();
		// HelpCenter receives selectIndex 0 inside the bundle stored under the "data" extra.
		mbundle.putInt("selectIndex",0);
		intent.putExtra("data",mbundle);
		dialog.context.startActivity(intent);
	}
}
