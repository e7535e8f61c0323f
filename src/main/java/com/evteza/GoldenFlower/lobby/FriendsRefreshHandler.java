/*
 * Forwards code 1 to the friends screen's handler as code 6, which calls refreshFriends; other
 * codes are ignored.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

final class FriendsRefreshHandler extends Handler
{
  final FriendsActivity activity;

  FriendsRefreshHandler(FriendsActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1:
      // The screen's handler may be null, and then the forward is skipped.
      if (this.activity.handler != null)
        this.activity.handler.sendEmptyMessage(6);
      break;
    default:
      break;
    }
  }
}
