/*
 * Handler callback that reloads the friends screen's messages for any message code and returns
 * true to mark the message handled.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

final class FriendsRefreshCallback implements Handler.Callback
{
  final FriendsActivity activity;

  FriendsRefreshCallback(FriendsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean handleMessage(Message message)
  {
    this.activity.reloadMessages();
    return true;
  }
}
