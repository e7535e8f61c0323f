/*
 * Full-screen quick-buy dialog with three purchase images and a close image. onCreate inflates the
 * layout and gives each image its own listener. The listeners read this dialog's activity field
 * either to request a coin package or to open an SMS charge prompt.
 */
package com.evteza.GoldenFlower.anpai;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import com.kldyj.dz.R;

public final class ChargeDialog extends Dialog{
		
		private ImageView charge1View;
		private ImageView charge2View;
		private ImageView charge3View;
		private ImageView closeView;
		/**
		 * Set to this at the end of onCreate and used by CloseChargeListener to dismiss, so it
		 * stays null until the dialog has been created.
		 */
		ChargeDialog self;
		ApActivity activity;
		public ChargeDialog(ApActivity activity){
			super(activity, R.style.Login_Fullscreen);
			this.activity = activity;
		}
		
		@Override
		protected final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.ap_charge_dialog);
			charge1View = (ImageView) findViewById(R.id.ap_charge1_iv);
			charge1View.setOnClickListener(new QuickBuy5Listener(this));
			
			charge2View = (ImageView) findViewById(R.id.ap_charge2_iv);
			charge2View.setOnClickListener(new QuickBuy100Listener(this));
			charge3View = (ImageView) findViewById(R.id.ap_charge3_iv);
			charge3View.setOnClickListener(new QuickBuy1000Listener(this));
			closeView = (ImageView) findViewById(R.id.iv_ap_charge_close);
			closeView.setOnClickListener(new CloseChargeListener(this));
			self = this;
		}
	}
