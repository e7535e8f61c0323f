/*
 * Passes CheckVersionRsp replies to handleLoginResult on the live login screen; every JSON type is
 * logged first, and other types or replies with no screen instance are dropped.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.b.ReceiveListener;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;

final class GameLoginMessageListener implements ReceiveListener
{
  final GameLoginActivity activity;

  GameLoginMessageListener(GameLoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onReceived(Message2 message)
  {
    if ((message instanceof JsonMessage))
    {
      JsonMessage jsonMessage = (JsonMessage)message;
      GoldenFUtils.DebugLog("onReceived msg type : " + jsonMessage.getType());
      if ((jsonMessage.getType().equals("CheckVersionRsp")) && (GameLoginActivity.getInstance() != null))
        GameLoginActivity.getInstance().handleLoginResult(jsonMessage);
    }
  }
}
