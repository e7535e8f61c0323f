/*
 * Sets up the shared NetManager. registerMessages resets it, routes its callbacks to
 * MessageDispatcher and maps nine packet ids to response classes. connect runs NetManager's loop
 * on a new ConnectThread so the caller's thread is not blocked. The ids here are the same ones
 * MessageDispatcher branches on, so the two lists have to change together.
 */
package com.evteza.GoldenFlower.network;

import com.evteza.GoldenFlower.lobby.RoomListMessage;
import com.evteza.GoldenFlower.response.ActionFlags;
import com.evteza.GoldenFlower.response.ErrorResponse;
import com.evteza.GoldenFlower.response.MessageResponse;
import com.evteza.GoldenFlower.response.ResultResponse;
import com.evteza.GoldenFlower.response.RoomItemResponse;
import com.evteza.GoldenFlower.response.ServerInfoResponse;
import com.evteza.GoldenFlower.response.TableInfoResponse;
import com.evteza.GoldenFlower.response.UserListResponse;
import com.evteza.net2.NetManager;

public class NetworkManager {

	private static NetworkManager instance = null;

	public static NetworkManager getInstance() {

		synchronized (NetworkManager.class) {
			if (instance == null)
				instance = new NetworkManager();
		}
		return instance;
	}

	public final void connect() {

		// Each call starts another thread running NetManager's run.
		Thread thread = new ConnectThread(this);
		thread.start();
	}


	public static void registerMessages() {

		// Clears the old types and drops the connection before registering, so a repeat call
		// starts from an empty mapping.
		NetManager.getInstance().clearMessageTypes();
		NetManager.getInstance().disconnect();

		NetManager.getInstance().setListener(MessageDispatcher.getInstance());

		// Table info
		NetManager.getInstance().registerMessage(Integer.valueOf(1002), TableInfoResponse.class);

		// Result
		NetManager.getInstance().registerMessage(Integer.valueOf(1003), ResultResponse.class);

		// RoomItem
		NetManager.getInstance().registerMessage(Integer.valueOf(1005), RoomItemResponse.class);

		// Server info
		NetManager.getInstance().registerMessage(Integer.valueOf(1001), ServerInfoResponse.class);

		// User list
		NetManager.getInstance().registerMessage(Integer.valueOf(1004), UserListResponse.class);

		// Message
		NetManager.getInstance().registerMessage(Integer.valueOf(1000), MessageResponse.class);

		// Error
		NetManager.getInstance().registerMessage(Integer.valueOf(1006), ErrorResponse.class);

		// 禁止GameId訊息
		NetManager.getInstance().registerMessage(Integer.valueOf(1007), ActionFlags.class);
		
		//roomlist
		NetManager.getInstance().registerMessage(Integer.valueOf(1009), RoomListMessage.class);
	}

}
