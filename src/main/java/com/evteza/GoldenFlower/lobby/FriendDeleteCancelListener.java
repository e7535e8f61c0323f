/*
 * Handles the negative button of the delete-friend dialog; its click does nothing, so the dialog
 * just closes.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class FriendDeleteCancelListener implements DialogInterface.OnClickListener
{
  final FriendListAdapter adapter;

  FriendDeleteCancelListener(FriendListAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
