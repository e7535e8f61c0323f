/*
 * Full-screen dialog offering three quick gold purchases (5, 100 and 1000) plus a close button.
 * onCreate inflates the layout and attaches one click listener to each image. Each listener keeps
 * this dialog and reaches the activity through its activity field.
 */
package com.evteza.GoldenFlower.slot;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import com.kldyj.dz.R;

public final class SlotChargeDialog extends Dialog {
	SlotActivity activity;
	/**
	 * Set to this only at the end of onCreate; the close listener dismisses through it, so it is
	 * null until the dialog has been created.
	 */
	SlotChargeDialog self;
	private ImageView chargeButton1;
	private ImageView chargeButton2;
	private ImageView chargeButton3;
	private ImageView closeButton;

	public SlotChargeDialog(SlotActivity activity) {
		super(activity, R.style.Chat_Fullscreen);
		this.activity = activity;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.wrc_playcharge);
		this.chargeButton1 = (ImageView)this.findViewById(R.id.iv_wrc_charge1);
		this.chargeButton1.setOnClickListener(new SlotQuickBuy5Listener(this));
		this.chargeButton2 = (ImageView)this.findViewById(R.id.iv_wrc_charge2);
		this.chargeButton2.setOnClickListener(new SlotQuickBuy100Listener(this));
		this.chargeButton3 = (ImageView)this.findViewById(R.id.iv_wrc_charge3);
		this.chargeButton3.setOnClickListener(new SlotQuickBuy1000Listener(this));
		this.closeButton = (ImageView)this.findViewById(R.id.iv_wrc_charge_close);
		this.closeButton.setOnClickListener(new SlotChargeCloseListener(this));
		this.self = this;
	}

}
