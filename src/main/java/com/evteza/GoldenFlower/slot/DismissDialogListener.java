/*
 * Dialog button handler that closes the clicked dialog and does nothing else.
 */
package com.evteza.GoldenFlower.slot;

import android.content.DialogInterface;

final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  final SlotActivity activity;

  DismissDialogListener(SlotActivity paramSlotActivity)
  {
    this.activity = paramSlotActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    paramDialogInterface.dismiss();
  }
}
