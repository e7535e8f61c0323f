/*
 * Runs when the positive button of the delete-friend dialog is pressed, handing the stored int to
 * removeFriend on the current friends screen.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class FriendDeleteConfirmListener implements DialogInterface.OnClickListener
{
  final FriendListAdapter adapter;
  final int position;

  FriendDeleteConfirmListener(FriendListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    FriendsActivity.getInstance().removeFriend(this.position);
  }
}
