/*
 * Dialog button handler whose click only passes the event name ApGotoChargeCancle to
 * ApActivity.reportEvent.
 */
package com.evteza.GoldenFlower.anpai;

import android.content.DialogInterface;

final class ChargeCancelListener2
  implements DialogInterface.OnClickListener
{
  final ApActivity activity;

  ChargeCancelListener2(ApActivity paramApActivity)
  {
    this.activity = paramApActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    ApActivity.reportEvent("ApGotoChargeCancle");
  }
}
