/*
 * Turns message codes, on the thread that created it, into friends-screen updates: showing a
 * fetched list, toasts for add and delete results, and a new friend-list fetch after a successful
 * add or delete. Every code except 6 and 7 also closes the loading dialog.
 */
package com.evteza.GoldenFlower.lobby;

import android.os.Handler;
import android.os.Message;

import com.evteza.c.a.FriendRequests;

final class FriendsActivityHandler extends Handler {
	final FriendsActivity activity;

	FriendsActivityHandler(FriendsActivity activity)
	  {
	    super();
	    this.activity = activity;
	  }

	  @Override
	  public final void handleMessage(Message message) {
	    String str;
	    switch (message.what) {
	    case 0:
	      // obj must be an ArrayList of friends or the cast fails.
	      this.activity.refreshList((java.util.ArrayList)message.obj);
	      this.activity.loadingDialog.dismiss();
	      break;
	    case 2:
	      this.activity.showToast("添加好友成功！");
	      // The list is fetched again after a change; the loading dialog closes now, before that
	      // reply arrives.
	      FriendRequests
	        .getInstance()
	        .fetchFriendList(this.activity.friendsListener);
	      this.activity.loadingDialog.dismiss();
	      break;
	    case 3:
	      str = (String)message.obj;
	      this.activity.showToast(str);
	      this.activity.loadingDialog.dismiss();
	      break;
	    case 4:
	      this.activity.showToast("删除好友成功！");
	      FriendRequests
	        .getInstance()
	        .fetchFriendList(this.activity.friendsListener);
	      this.activity.loadingDialog.dismiss();
	      break;
	    case 5:
	      this.activity.showToast("删除好友失败！");
	      this.activity.loadingDialog.dismiss();
	      break;
	    case 6:
	      // Code 6 is what FriendsRefreshHandler sends, and it leaves the loading dialog alone.
	      this.activity.refreshFriends();
	      break;
	    case 7:
	      this.activity.showToast("与服务器断开联接，请重新登录！");
	      break;
	    default:
	      break;
	    }
	  }
}
