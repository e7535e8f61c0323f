/*
 * Routes incoming JSON replies to the live friends screen by their type string: friend-list, gift,
 * remove-from-list and auth-failure replies each call a matching method. Other types, and replies
 * that arrive while no screen instance exists, are dropped.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.b.ReceiveListener;
import com.evteza.d.JsonMessage;
import com.evteza.d.Message2;

final class FriendsMessageListener implements ReceiveListener
{
  final FriendsActivity activity;

  FriendsMessageListener(FriendsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onReceived(Message2 message)
  {
    // Messages that are not a JsonMessage are ignored.
    if ((message instanceof JsonMessage))
    {
      JsonMessage jsonMessage = (JsonMessage)message;
      if (jsonMessage.getType().equals("FetchFriendListRsp"))
      {
        GoldenFUtils.DebugLog("FriendInstance: " + FriendsActivity.getInstance());
        // The instance is checked for null before each call; a null means no screen is there and
        // the reply is dropped.
        if (FriendsActivity.getInstance() != null)
          FriendsActivity.getInstance().onFriendUpdate(jsonMessage);
      }
      else if (jsonMessage.getType().equals("SendGiftRsp"))
      {
        if (FriendsActivity.getInstance() != null)
          FriendsActivity.getInstance().onGiftResponse(jsonMessage);
      }
      else if (jsonMessage.getType().equals("RemoveFromFriendListRsp"))
      {
        if (FriendsActivity.getInstance() != null)
          FriendsActivity.getInstance().onFriendRequestResult(jsonMessage);
      }
      else if ((jsonMessage.getType().equals("AuthFailRsp")) && (FriendsActivity.getInstance() != null))
      {
        FriendsActivity.getInstance().onUpdateRequest();
      }
    }
  }
}
