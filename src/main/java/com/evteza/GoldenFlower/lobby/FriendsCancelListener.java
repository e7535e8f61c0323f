/*
 * Cancelling the friends loading dialog, for example with the back key, closes it and finishes the
 * friends screen.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class FriendsCancelListener implements DialogInterface.OnCancelListener
{
  final FriendsActivity activity;

  FriendsCancelListener(FriendsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialog)
  {
    this.activity.loadingDialog.dismiss();
    this.activity.finish();
  }
}
