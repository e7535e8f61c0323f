/*
 * Button handler for the minimum-asset dialog raised by canBet. A click opens the activity's exit
 * dialog, the same path the low-funds dialog takes.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.content.DialogInterface;

  final class MinAssetDialogListener
    implements DialogInterface.OnClickListener
  {
    final WrSlotPanel2 panel;

    MinAssetDialogListener(WrSlotPanel2 paramWrSlotPanel2)
    {
      this.panel = paramWrSlotPanel2;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
      this.panel.activity.showExitDialog();
    }
  }
