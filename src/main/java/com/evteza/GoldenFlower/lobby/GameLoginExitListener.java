/*
 * Dialog click handler that finishes the login screen whichever button it is attached to.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

final class GameLoginExitListener implements DialogInterface.OnClickListener
{
  final GameLoginActivity activity;

  GameLoginExitListener(GameLoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
  }
}
