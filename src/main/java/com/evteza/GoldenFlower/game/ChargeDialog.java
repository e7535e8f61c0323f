/*
 * Full-screen dialog built from the game_playcharge layout, with three purchase options and a
 * close button. onCreate wires each option image to its own listener. Each listener reads this
 * dialog's activity field to either send a buy request or call dispatchTouch with the gem
 * shortfall.
 */
package com.evteza.GoldenFlower.game;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import com.kldyj.dz.R;

public final class ChargeDialog extends Dialog {
	ChargeDialog self;
	GameActivity activity;
	
	private ImageView chargeOption1View;
	private ImageView chargeOption2View;
	private ImageView chargeOption3View;
	private ImageView closeButton;

	public ChargeDialog(GameActivity a) {
		super(a, R.style.Chat_Fullscreen);

		activity = a;
	}

	@Override
	public final void dismiss() {
		super.dismiss();
	}

	@Override
	protected final void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.game_playcharge);

		// The views exist only after setContentView, so every lookup must follow it.
		chargeOption1View = (ImageView) this.findViewById(R.id.iv_play_charge1);
		chargeOption1View.setOnClickListener(new ChargeOption1ClickListener(this));

		chargeOption2View = (ImageView) this.findViewById(R.id.iv_play_charge2);
		chargeOption2View.setOnClickListener(new ChargeOption2ClickListener(this));

		chargeOption3View = (ImageView) this.findViewById(R.id.iv_play_charge3);
		chargeOption3View.setOnClickListener(new ChargeOption3ClickListener(this));

		closeButton = (ImageView) this.findViewById(R.id.iv_play_charge_close);
		closeButton.setOnClickListener(new DismissDialogListener(this));
		self = this;
	}
}
