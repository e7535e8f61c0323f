/*
 * Callback contract that MessageDispatcher drives: connection status, connection reports, and one
 * onMessage overload per decoded response type.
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
import com.evteza.net2.Connection;

public interface GameHandler {
	/**
	 * MessageDispatcher passes 0 on socket connect and 1 on socket close.
	 */
	public void onStatusChanged(int status);
	
	/**
	 * Receives the id and connection from the dispatcher's onConnection.
	 */
	public void onPacket(int what, Connection connection);

	public void onMessage(ResultResponse message);

	public void onMessage(RoomItemResponse message);

	public void onMessage(UserListResponse message);

	public void onMessage(ServerInfoResponse message);

	public void onMessage(MessageResponse message);

	public void onMessage(TableInfoResponse message);

	public void onMessage(ErrorResponse message);
	
	public void onMessage(RoomListMessage message);
	
	/**
	 * Called for packet 1007.
	 */
	public void onProhibitGameId(ActionFlags msg);
}
