/*
 * Closes a FirstChargeDialog and opens the quick-pay view for its current amount, which
 * updateAmount may have changed since the dialog was built.
 */
package com.evteza.GoldenFlower.lobby;

import android.view.View;

import com.evteza.GoldenFlower.GoldenFUtils;

final class ChargeButtonListener implements android.view.View.OnClickListener {
  
  final FirstChargeDialog dialog;
  
  ChargeButtonListener(FirstChargeDialog dialog) {
    this.dialog = dialog;
  }
  
  public final void onClick(View v) {
    dialog.dismiss();
    GoldenFUtils.showQuickPayView(dialog.context, dialog.amount);
  }
}
