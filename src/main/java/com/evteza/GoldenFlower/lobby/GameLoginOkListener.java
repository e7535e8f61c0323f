/*
 * Dialog click handler that finishes the login screen when its button is pressed.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class GameLoginOkListener implements DialogInterface.OnClickListener
{
  final GameLoginActivity activity;

  GameLoginOkListener(GameLoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
  }
}
