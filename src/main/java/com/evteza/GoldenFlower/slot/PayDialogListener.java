/*
 * Confirm handler for a charge dialog: an amount of 0 opens the general pay view, and any other
 * amount opens the quick pay view for that amount.
 */
package com.evteza.GoldenFlower.slot;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.GoldenFUtils;

final class PayDialogListener
  implements DialogInterface.OnClickListener
{

  final SlotActivity activity;
  final int amount;

  PayDialogListener(SlotActivity paramSlotActivity, int paramInt)
  {
    this.activity = paramSlotActivity;
    this.amount = paramInt;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    try {
      if (this.amount == 0){
    	GoldenFUtils.showPayView(this.activity.context);
      }else{
    	GoldenFUtils.showQuickPayView(this.activity.context, amount);
      }
    } catch (Exception localException) {
      System.gc();
    }
  }
}
