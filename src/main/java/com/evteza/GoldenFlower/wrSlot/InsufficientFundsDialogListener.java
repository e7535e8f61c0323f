/*
 * Button handler for the panel's low-funds dialog. A click on the button it is attached to opens
 * the activity's exit dialog through showExitDialog.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.content.DialogInterface;

  final class InsufficientFundsDialogListener
    implements DialogInterface.OnClickListener
  {
    final WrSlotPanel2 panel;

    InsufficientFundsDialogListener(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
      this.panel.activity.showExitDialog();
    }
  }
