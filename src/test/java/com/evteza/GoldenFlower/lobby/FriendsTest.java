package com.evteza.GoldenFlower.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evteza.d.JsonMessage;
import com.kldyj.dz.R;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.LobbyJsonHandlers;

/**
 * Friends: the list comes from FetchFriendListReq, a friend that cannot be removed is reported, and a
 * friend's row opens the chat, whose text goes to the server (SendUserMessageReq).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FriendsTest {

	/** A fresh player's friends screen, once it shows the server's one friend (the service). */
	private static FriendsActivity friendsWithTheirOneRow(int userId) throws Exception {
		LobbyActivity lobby = LobbyTestSupport.lobby(userId);
		lobby.openFriends();
		final FriendsActivity friends = (FriendsActivity) LobbyTestSupport.openNext();
		assertTrue(LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return LobbyTestSupport.rows(friends, R.id.lv_friends) == 1;
			}
		}));
		return friends;
	}

	@Test
	public void theFriendListComesFromTheServer() throws Exception {
		final FriendsActivity friends = friendsWithTheirOneRow(6201);
		friends.removeFriend(0);
		assertTrue(LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "删除好友失败！".equals(ShadowToast.getTextOfLatestToast());
			}
		}));
	}

	@Test
	public void chatTextGoesToTheFriend() throws Exception {
		LobbyActivity lobby = LobbyTestSupport.lobby(6202);
		lobby.openFriends();
		FriendsActivity friends = (FriendsActivity) LobbyTestSupport.openNext();
		FriendItem service = new FriendItem();
		service.setFriendType(0);
		service.setNickname("客服");
		friends.openChat(service);
		Intent next = LobbyTestSupport.nextStarted();
		Bundle info = next.getBundleExtra("friend_info");
		assertEquals(0, info.getInt("friend_id"));
		ChattingActivity chat = LobbyTestSupport.open(ChattingActivity.class, next);
		((android.widget.EditText) chat.findViewById(R.id.et_sendmessage)).setText("你好");
		chat.findViewById(R.id.iv_btn_send).performClick();
		assertTrue(LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !LobbyJsonHandlers.chat.isEmpty();
			}
		}));
		assertEquals("你好", LobbyJsonHandlers.chat.get(LobbyJsonHandlers.chat.size() - 1).getString("content"));
	}

	@Test
	public void aListArrivingDuringALayoutWaitsForTheUiThread() throws Exception {
		final FriendsActivity friends = friendsWithTheirOneRow(6203);
		final JsonMessage reply = new JsonMessage();
		reply.fromJson(new JSONObject("{type:FetchFriendListRsp,succ:0,list:[{userID:0,nickname:客服,gender:0,online:false,serverid:0},"
				+ "{userID:6204,nickname:友,gender:1,online:true,serverid:0}]}"));
		// The UI thread has measured the list when the reply comes in on the network thread; then it lays the list out.
		ListView list = (ListView) friends.findViewById(R.id.lv_friends);
		list.requestLayout();
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		Thread network = new Thread(new Runnable() {
			@Override
			public void run() {
				friends.friendsListener.onReceived(reply);
			}
		});
		network.start();
		network.join();
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		assertTrue(LobbyTestSupport.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return LobbyTestSupport.rows(friends, R.id.lv_friends) == 2;
			}
		}));
	}
}
