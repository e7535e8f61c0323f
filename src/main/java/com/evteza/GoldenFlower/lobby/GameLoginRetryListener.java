/*
 * Dialog click handler that restarts the update with the server version from the login screen's
 * versionInfo, which must be set by then.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class GameLoginRetryListener implements DialogInterface.OnClickListener
{
  final GameLoginActivity activity;

  GameLoginRetryListener(GameLoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    GameLoginActivity.startUpdate(this.activity, this.activity.versionInfo.getServerVersion());
  }
}
