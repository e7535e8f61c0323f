/*
 * Click handler for a dialog button: whichever button it is attached to, it calls exit(1) on the
 * slot activity it was built with.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.content.DialogInterface;

  final class ActivityRetryDialogListener
    implements DialogInterface.OnClickListener
  {
    final WrSlotActivity activity;

    ActivityRetryDialogListener(WrSlotActivity paramWrSlotActivity)
    {
      this.activity = paramWrSlotActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
      this.activity.exit(1);
    }
  }
