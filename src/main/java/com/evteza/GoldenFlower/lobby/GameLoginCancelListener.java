/*
 * Closes the login screen whenever the dialog using this listener is cancelled, such as by
 * pressing back.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class GameLoginCancelListener implements DialogInterface.OnCancelListener
{
  final GameLoginActivity activity;

  GameLoginCancelListener(GameLoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialog)
  {
    this.activity.finish();
  }
}
