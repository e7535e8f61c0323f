/*
 * Dialog click handler that calls switchAccount on the login screen, the same step the login
 * handler takes after a connect timeout.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class GameLoginReconnectListener implements DialogInterface.OnClickListener
{
  final GameLoginActivity activity;

  GameLoginReconnectListener(GameLoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    GameLoginActivity.switchAccount(this.activity);
  }
}
