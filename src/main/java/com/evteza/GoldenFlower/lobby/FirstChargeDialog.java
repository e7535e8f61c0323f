/*
 * Offers a suggested charge amount in a full-screen dialog. The amount comes from
 * GoldenFUtils.getSuitableAmounts and falls back to 6 when that yields 0. It is shown as-is and
 * doubled, and ChargeButtonListener reads it when the charge image is tapped. onCreate looks up
 * the text views, so updateAmount may only be called after the dialog has been created.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.kldyj.dz.R;

public final class FirstChargeDialog extends Dialog implements android.view.View.OnClickListener {
  
  Context context;
  
  /**
   * Whole units only, because the input is truncated: a chargeAmount of 12.9 is passed as 12
   * before the lookup.
   */
  int amount;
  /**充值按钮背景 */
  ImageView chargeBg;
  /**关闭按钮*/
  ImageView closeButton;
  
  private TextView numView;
  private TextView mulNumView;
  private TextView amountText;
  // 是否是第一次充值
  private boolean isFirstCharge = false;
  
  public FirstChargeDialog(Context context, double chargeAmount, boolean isFirstCharge) {
    super(context, R.style.Chat_Fullscreen);        
    this.context = context;
    // 计算最优充值金额
    this.amount = (int)GoldenFUtils.getSuitableAmounts((int)chargeAmount);
    this.isFirstCharge = isFirstCharge;
  }
  
  public final void updateAmount(double chargeAmount) {
    // 计算最优充值金额
    this.amount = (int)GoldenFUtils.getSuitableAmounts((int)chargeAmount);
    this.isFirstCharge = false;
    if (amount == 0) {
    	amount = 6;
    }
    numView.setText("" + amount);
    mulNumView.setText("" + (amount * 2));
    // One-digit amounts get a small left pad: 6 has length 1 and gets 4 px, while 30 has length 2
    // and gets none.
    if(String.valueOf(amount).length() < 2) {
  	  amountText.setPadding(4, 0, 0, 0);
    } else {
  	  amountText.setPadding(0, 0, 0, 0);
    }
    amountText.setText("" + amount);
  }
  
  /**
   * Both the background area and the close icon just dismiss; the charge image has its own
   * listener.
   */
  public final void onClick(View v) {
    switch (v.getId()) {
      case R.id.fir_charge_dialog_clear:
      case R.id.iv_fir_charge_close:
        this.dismiss();
        break;
    }
  }
  
  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    this.setContentView(R.layout.first_charge_dialog);
   
    View clearContent = this.findViewById(R.id.fir_charge_dialog_clear);
    clearContent.setClickable(true);
    clearContent.setOnClickListener(this);
      
    numView=(TextView)this.findViewById(R.id.fir_charge_num);
    mulNumView=(TextView)this.findViewById(R.id.fir_charge_mul_num);
    amountText = (TextView)this.findViewById(R.id.fir_charge_text);
    GoldenFUtils.DebugLog("firChargeAmount : " + amount);
    // A zero amount falls back to 6 here as in updateAmount, so neither path puts 0 into the text
    // views.
    if (amount == 0) {
    	amount = 6;
    }
    numView.setText("" + amount);
    mulNumView.setText("" + amount * 2);
    amountText = (TextView)this.findViewById(R.id.fir_charge_text);
    amountText.setText("" + amount);
    chargeBg=(ImageView)this.findViewById(R.id.fir_charge_btn_bg);
    chargeBg.setClickable(true);
    chargeBg.setOnClickListener(new ChargeButtonListener(this));
    
    if(String.valueOf(amount).length() < 2) {
  	  amountText.setPadding(4, 0, 0, 0);
  	  numView.setPadding(2, 0, 0, 0);
    } else {
  	  amountText.setPadding(0, 0, 0, 0);
  	  numView.setPadding(0, 0, 0, 0);
    }
    closeButton = (ImageView)this.findViewById(R.id.iv_fir_charge_close);
    closeButton.setClickable(true);
    closeButton.setOnClickListener(this);
    
    super.onCreate(savedInstanceState);
  }
}
