/*
 * Confirming exit finishes the login screen and then the activity the application reports as
 * current, so both close together.
 */
package com.evteza.GoldenFlower.lobby;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.com.GameApplication;

final class GameLoginExitConfirmListener implements DialogInterface.OnClickListener
{
  final GameLoginActivity activity;

  GameLoginExitConfirmListener(GameLoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
    // getCurrentActivity may return null, so it is checked first.
    if (GameApplication.getInstance().getCurrentActivity() != null)
    {
      GameApplication.getInstance().getCurrentActivity().finish();
    }
  }
}
