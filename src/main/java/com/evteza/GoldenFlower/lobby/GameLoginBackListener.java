/*
 * Finishes the login screen when the dialog it is attached to is cancelled, for example with the
 * back key.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class GameLoginBackListener implements DialogInterface.OnCancelListener
{
  final GameLoginActivity activity;

  GameLoginBackListener(GameLoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialog)
  {
    this.activity.finish();
  }
}
