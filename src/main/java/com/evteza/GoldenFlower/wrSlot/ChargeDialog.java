/*
 * Full-screen dialog with three purchase tiles and a close button. onCreate inflates the layout
 * and binds the 5, 100 and 1000 gem listeners and the close listener, each holding this dialog.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import com.kldyj.dz.R;

public final class ChargeDialog extends Dialog
{
	/**
	 * The buy listeners read this field to reach the charge prompt, the exit dialog and the net
	 * client.
	 */
	WrSlotActivity activity;
	ChargeDialog self;

	private ImageView chargeOption1;
	private ImageView chargeOption2;
	private ImageView chargeOption3;
	private ImageView closeButton;

	public ChargeDialog(WrSlotActivity activity)
	{
		super(activity, R.style.Chat_Fullscreen);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.wrc_playcharge);

		chargeOption1 = (ImageView) findViewById(R.id.iv_wrc_charge1);
		chargeOption1.setOnClickListener(new BuyFiveListener(this));
		chargeOption2 = (ImageView) findViewById(R.id.iv_wrc_charge2);
		chargeOption2.setOnClickListener(new BuyHundredListener(this));
		chargeOption3 = (ImageView) findViewById(R.id.iv_wrc_charge3);
		chargeOption3.setOnClickListener(new BuyThousandListener(this));
		closeButton = (ImageView) findViewById(R.id.iv_wrc_charge_close);
		closeButton.setOnClickListener(new CloseDialogListener(this));

		// Assigned last in onCreate. CloseDialogListener dismisses through this field, so it works
		// only once onCreate has run.
		self = this;

	}
}
