package com.evteza.GoldenFlower.lobby;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.evteza.GoldenFlower.com.BaseActivity;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.com.LoadingDialog;
import com.evteza.b.ReceiveListener;
import com.evteza.c.a.FriendRequests;
import com.evteza.d.JsonMessage;
import com.evteza.d.b.a.FriendListResponse;
import com.kldyj.dz.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The friend list: fetched with FetchFriendListReq, rows open the chat or the friend's profile,
 * delete mode removes a friend (RemoveFromFriendListReq); FriendsMessageListener hands the replies
 * back here and FriendsActivityHandler shows them.
 */
public final class FriendsActivity extends BaseActivity implements View.OnClickListener {
	private static FriendsActivity instance;

	LoadingDialog loadingDialog;
	Handler handler = new FriendsActivityHandler(this);
	ReceiveListener friendsListener = new FriendsMessageListener(this);
	private ArrayList friends = new ArrayList();
	private FriendListAdapter adapter;
	private boolean deleteMode = false;

	public static FriendsActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.friends_activity_layout);
		adapter = new FriendListAdapter(this, friends);
		((ListView) findViewById(R.id.lv_friends)).setAdapter(adapter);
		findViewById(R.id.iv_friends_back).setOnClickListener(this);
		findViewById(R.id.iv_friends_delete).setOnClickListener(this);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setOnCancelListener(new FriendsCancelListener(this));
		loadingDialog.show();
		FriendRequests.fetchFriendList(friendsListener);
	}

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_friends_back) {
			finish();
		} else if (v.getId() == R.id.iv_friends_delete) {
			deleteMode = !deleteMode;
			adapter.notifyDataSetChanged();
		}
	}

	final boolean isDeleteMode() {
		return deleteMode;
	}

	final void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/** FetchFriendListRsp: the rows are rebuilt, then message 0 puts them in the list and redraws it on the UI thread. */
	final void onFriendUpdate(JsonMessage message) {
		FriendListResponse response = new FriendListResponse();
		response.parse(message.getJson());
		ArrayList rows = new ArrayList();
		for (Object o : response.getItems()) {
			com.evteza.d.b.models.FriendItem f = (com.evteza.d.b.models.FriendItem) o;
			FriendItem item = new FriendItem();
			item.setFriendType(f.getUserId());
			item.setNickname(f.getNickname());
			item.setSignature(f.getSign());
			item.setMale(f.getGender() == 1);
			item.setOnline(f.isOnline());
			item.setRoomId(f.getRoomIndexId());
			item.setRoomName(f.getRoomName());
			item.setIp(f.getRoomIp());
			item.setPort(f.getRoomPort());
			item.setShowRoomName(f.getServerId() != 0);
			item.setJoinable(f.getServerId() != 0);
			rows.add(item);
		}
		handler.obtainMessage(0, rows).sendToTarget();
	}

	/** SendGiftRsp: the new gold on success, the server's text otherwise. */
	final void onGiftResponse(JsonMessage message) {
		JSONObject json = message.getJson();
		Message m = handler.obtainMessage(3);
		try {
			if (json.getInt("succ") == 0) {
				GameApplication.getInstance().setSlotZ(json.getInt("gold"));
				m.obj = "赠送成功！";
			} else {
				m.obj = json.optString("emsg", "赠送失败！");
			}
		} catch (JSONException e) {
			m.obj = "赠送失败！";
		}
		m.sendToTarget();
	}

	/** RemoveFromFriendListRsp: 4 on success, 5 on failure. */
	final void onFriendRequestResult(JsonMessage message) {
		handler.sendEmptyMessage(message.getJson().optInt("succ", -1) == 0 ? 4 : 5);
	}

	final void onUpdateRequest() {
		handler.sendEmptyMessage(7);
	}

	final void refreshList(ArrayList rows) {
		friends.clear();
		friends.addAll(rows);
		adapter.notifyDataSetChanged();
	}

	final void refreshFriends() {
		adapter.notifyDataSetChanged();
	}

	final void reloadMessages() {
		adapter.notifyDataSetChanged();
	}

	/** uid is the friend's user id, which FriendItem keeps as its friend type. */
	final void removeFriend(int uid) {
		loadingDialog.show();
		FriendRequests.removeFriend(uid, friendsListener);
	}

	final void openChat(FriendItem item) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("friend_stranger", false);
		bundle.putInt("friend_id", item.getFriendType());
		bundle.putBoolean("friend_gender", item.isMale());
		bundle.putString("friend_nick", item.getNickname());
		Intent intent = new Intent(this, ChattingActivity.class);
		intent.putExtra("friend_info", bundle);
		startActivity(intent);
	}

	final void openInfo(FriendItem item) {
		Bundle bundle = new Bundle();
		bundle.putInt("user_id", item.getFriendType());
		bundle.putBoolean("user_meflag", false);
		Intent intent = new Intent(this, InformationActivity.class);
		intent.putExtra("user_info", bundle);
		startActivity(intent);
	}

	/** The friend's wanren room: the lobby checks the gold and opens the table. */
	final void openWrcRoom() {
		if (LobbyActivity.getInstance() != null) {
			LobbyActivity.getInstance().enterWrcRoom();
		}
		finish();
	}

	final void openWrSlotRoom() {
		if (LobbyActivity.getInstance() != null) {
			LobbyActivity.getInstance().enterWrSlotRoom();
		}
		finish();
	}
}
