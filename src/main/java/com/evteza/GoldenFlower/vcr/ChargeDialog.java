/*
 * Full-screen dialog that offers three quick gem purchases priced at 5, 100 and 1000 gems, plus a
 * close button. onCreate inflates the layout and gives each image a listener that holds this
 * dialog. Through the dialog's activity field, each listener can show a prompt, start a purchase
 * or dismiss the dialog.
 */
package com.evteza.GoldenFlower.vcr;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import com.evteza.GoldenFlower.wanren.ChargeCloseListener;
import com.kldyj.dz.R;

public final class ChargeDialog extends Dialog {
   ChargeDialog self;
   /**
    * Owning activity. The quick-charge listeners read it directly to prompt, purchase and dismiss.
    */
   VCRActivity activity;
   private ImageView charge1Button;
   private ImageView charge2Button;
   private ImageView charge3Button;
   private ImageView closeButton;

   public ChargeDialog(VCRActivity activity) {
      super(activity, R.style.Login_Fullscreen);
      this.activity = activity;
   }

   protected final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.vcr_charge_dialog);
      this.charge1Button = (ImageView)this.findViewById(R.id.vcr_charge1_iv);
      this.charge1Button.setOnClickListener(new QuickCharge5Listener(this));
      this.charge2Button = (ImageView)this.findViewById(R.id.vcr_charge2_iv);
      this.charge2Button.setOnClickListener(new QuickCharge100Listener(this));
      this.charge3Button = (ImageView)this.findViewById(R.id.vcr_charge3_iv);
      this.charge3Button.setOnClickListener(new QuickCharge1000Listener(this));
      this.closeButton = (ImageView)this.findViewById(R.id.iv_vcr_charge_close);
      this.closeButton.setOnClickListener(new ChargeCloseListener(this));
      this.self = this;
   }
}
