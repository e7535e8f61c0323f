/*
 * Receives socket status changes and decoded login-phase responses for GameLoginActivity, and
 * copies their contents into the GameApplication singleton and the activity. Callbacks that change
 * the login flow set activity.isLoggingIn and send a code to activity.handler. The codes are 3 for
 * a result response, 6 for type 2 server info, 8 for a stop message, and 9 for an error with the
 * ErrorResponse in obj. onPacket stores the connection whose id matches LoginManager's, and
 * onStatusChanged hands whatever connector was stored last to LoginManager on status 0.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.GoldenFlower.network.GameHandler;
import com.evteza.GoldenFlower.network.LoginManager;
import com.evteza.GoldenFlower.response.ActionFlags;
import com.evteza.GoldenFlower.response.ErrorResponse;
import com.evteza.GoldenFlower.response.MessageResponse;
import com.evteza.GoldenFlower.response.ResultResponse;
import com.evteza.GoldenFlower.response.RoomItemResponse;
import com.evteza.GoldenFlower.response.ServerInfoResponse;
import com.evteza.GoldenFlower.response.TableInfoResponse;
import com.evteza.GoldenFlower.response.UserListResponse;
import com.evteza.GoldenFlower.response.UserRecord;
import com.evteza.net2.Connection;

import java.util.ArrayList;

final class LoginEventListener implements GameHandler {
	final GameLoginActivity activity;

	LoginEventListener(GameLoginActivity gamelogin) {
		activity = gamelogin;
	}

	@Override
	public final void onStatusChanged(int i) {
		GoldenFUtils.DebugLog((new StringBuilder("OnSocketStatus socket = 0 || tag = "))
				.append(i).toString());
		// Only status 0 reaches LoginManager; other statuses are just logged.
		if (i == 0)
			LoginManager.getInstance().onResponse(activity.connector);
	}

	@Override
	public final void onPacket(int cIdentity, Connection connection) {

		// Packets from other connections are ignored, keeping the connector tied to the login
		// connection id.
		if (LoginManager.getInstance().getConnectionId() == cIdentity) {
			GoldenFUtils.DebugLog("OnSocketCallBack!");
			activity.connector = connection;
		}
	}

	@Override
	public final void onMessage(ResultResponse resultresponse) {
		// Logged as a failed login: isLoggingIn becomes true and code 3 goes to the activity's
		// handler.
		activity.isLoggingIn = true;
		GoldenFUtils.DebugLog((new StringBuilder(
				"OnLoginFailed ! error Code : ")).append(
				resultresponse.getResult()).toString());
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public final void onMessage(RoomItemResponse roomitemresponse) {
		GoldenFUtils.DebugLog("OnLoginFinish!");
		// Session id, user id and speaker count are stored before onLoginFinished runs, so code
		// reached from that call can read them.
		GameApplication.getInstance().setSid(roomitemresponse.getRoomName());
		GoldenFUtils.DebugLog((new StringBuilder("SessionId : "))
				.append(roomitemresponse.getRoomName()).toString());
		GameApplication.getInstance().setUserId(roomitemresponse.getRoomId());
		GameApplication.getInstance().setSpeakerCount(
				roomitemresponse.getPlayerCount());////喇叭数量
		activity.onLoginFinished();
		// isLoggingIn is cleared only after onLoginFinished returns.
		activity.isLoggingIn = false;
	}

	@Override
	public final void onMessage(UserListResponse userlistresponse) {
		// Elements are cast to UserRecord for logging only; the whole list is stored unchanged as
		// room list A.
		ArrayList list = userlistresponse.getUsers();
		GoldenFUtils.DebugLog("OnLoginGameRoomInfo!");
		for (int i = 0; i < list.size(); i++)
			GoldenFUtils.DebugLog((new StringBuilder(String.valueOf(
					((UserRecord) list.get(i)).getNickname()).concat("IP : ")))
					.append(((UserRecord) list.get(i)).getSignature()).append(
							"/PORT : ").append(
							((UserRecord) list.get(i)).getRanking()).toString());
		GameApplication.getInstance().setRoomListA(list);
	}

	@Override
	public final void onMessage(ServerInfoResponse serverinforesponse) {
		GoldenFUtils.DebugLog("OnLoginNewVersion!");
		GoldenFUtils.DebugLog((new StringBuilder("UpdateTag  = "))
				.append((int) serverinforesponse.getType()).toString());
		GoldenFUtils.DebugLog((new StringBuilder("NewVersion  = "))
				.append(serverinforesponse.getServerName()).toString());
		GoldenFUtils.DebugLog((new StringBuilder("ChVerUrl  = "))
				.append(serverinforesponse.getServerVersion()).toString());
		activity.isLoggingIn = false;
		// A fresh copy is built field by field; this copy is what GameApplication keeps and what
		// LoginClickListener and LoginCancelListener read through activity.versionInfo.
		activity.versionInfo = new ServerInfoResponse();
		activity.versionInfo.setType(serverinforesponse.getType());
		activity.versionInfo.setServerName(serverinforesponse.getServerName());
		activity.versionInfo.setServerAddress(serverinforesponse
				.getServerAddress());
		activity.versionInfo.setServerVersion(serverinforesponse
				.getServerVersion());
		activity.versionInfo
				.setPlayerCount(serverinforesponse.getPlayerCount());
		GameApplication.getInstance().setGameTable(activity.versionInfo);
		GameApplication.getInstance().setDeviceTag(
				activity.versionInfo.getServerVersion());
		// 类型2为强制更新
		if (activity.versionInfo.getType() == 2) {
			// Only type 2 sets isLoggingIn and sends code 6; other types just store the info.
			activity.isLoggingIn = true;
			activity.handler.sendEmptyMessage(6);
		}
	}

	@Override
	public final void onMessage(MessageResponse messageresponse) {
		GoldenFUtils.DebugLog((new StringBuilder("OnLoginStopMsg! - "))
				.append(messageresponse.getMessage()).toString());
		// The text is stored on the activity before code 8 is sent, so it is in place when the
		// handler runs.
		activity.message = messageresponse.getMessage();
		activity.handler.sendEmptyMessage(8);
	}

	@Override
	public final void onMessage(TableInfoResponse tableinforesponse) {
		GoldenFUtils.DebugLog("OnLoginSuccess!");
		// setUserId is also written by the RoomItemResponse callback, and setRankD and setLevel by
		// onProhibitGameId, so whichever callback arrives later wins.
		GameApplication.getInstance().setUserId(tableinforesponse.getTableId());
		GameApplication.getInstance().setRankD(
				tableinforesponse.getTimeout());
		GameApplication.getInstance().setUserName(
				tableinforesponse.getTableName());
		GameApplication.getInstance().setFee(tableinforesponse.getMinBet());
		GameApplication.getInstance().setRoomCount(tableinforesponse.getMaxBet());
		GameApplication.getInstance().setLevel(tableinforesponse.getSeatCount());
	}

	@Override
	public final void onMessage(ErrorResponse errorresponse) {
		activity.isLoggingIn = true;
		 // The ErrorResponse object itself travels in obj with code 9.
		 android.os.Message message = new  android.os.Message();
		message.what = 9;
		message.obj = errorresponse;
		activity.handler.sendMessage(message);
	}

	@Override
	public final void onMessage(RoomListMessage roomlistmessage) {
		// Room list B is replaced by whatever list the message carries.
		ArrayList list = roomlistmessage.getRooms();
		GameApplication.getInstance().setRoomListB(list);
	}

	@Override
	public final void onProhibitGameId(ActionFlags actionflags) {
		// Each ActionFlags value overwrites a GameApplication field; see the note on
		// TableInfoResponse about shared setters.
		GameApplication.getInstance().setRankA(actionflags.allowsAction5());
		GameApplication.getInstance().setRankB(actionflags.allowsAction100());
		GameApplication.getInstance().setLevel(actionflags.allowsAction101());
		GameApplication.getInstance().setRankC(actionflags.allowsAction6());
		GameApplication.getInstance().setRankD(actionflags.allowsAction4());
		GameApplication.getInstance().setRankE(actionflags.allowsAction7());
	}
}
