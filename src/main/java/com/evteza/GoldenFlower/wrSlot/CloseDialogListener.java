/*
 * Records a close event and dismisses the charge dialog through its self field, which ChargeDialog
 * sets in onCreate.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.view.View;

import com.dataeye.DCEvent;

// 关闭购买钻石对话框
final class CloseDialogListener implements View.OnClickListener
{
	final ChargeDialog dialog;

	CloseDialogListener(ChargeDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	public final void onClick(View v)
	{
		DCEvent.onEvent("万人水果_快速购买_关闭");
		dialog.self.dismiss();
	}
}
