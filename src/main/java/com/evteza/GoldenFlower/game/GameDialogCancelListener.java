/*
 * Handles the game activity's loading dialog being cancelled: it leaves the game table and clears
 * the pending purchase callbacks, then marks the activity as no longer loading.
 */
package com.evteza.GoldenFlower.game;

import android.content.DialogInterface;

import com.evteza.c.a.FriendRequests;

final class GameDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final GameActivity activity;

  GameDialogCancelListener(GameActivity gameActivity)
  {
    this.activity = gameActivity;
  }

  public final void onCancel(DialogInterface dialog){
    // Exit and callback cleanup run only when a table exists; isLoading is reset either way.
    if (this.activity.gameTable != null) {
      this.activity.gameTable.exit();
      FriendRequests.getInstance();
      FriendRequests.clearPurchaseCallbacks();
    }
    this.activity.isLoading = false;
  }
}
