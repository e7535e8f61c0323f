/*
 * Receives NetManager's network callbacks and forwards each to the one GameHandler last passed to
 * onMessage(GameHandler). Socket connect and close become onStatusChanged 0 and 1. Data packets
 * are cast by id to the response class that NetworkManager.registerMessages registered for that
 * id, then passed to the matching overload. A handler has to be set before any callback arrives,
 * since every path calls it directly.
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
import com.evteza.net2.EventType;
import com.evteza.net2.NetListener;
import com.evteza.net2.Packet;

public class MessageDispatcher implements NetListener 
{
	private static MessageDispatcher instance = null;
	
	/**
	 * Replaced, not added to, by each onMessage(GameHandler) call.
	 */
	private GameHandler handler = null;
	
	public static MessageDispatcher getInstance() 
	{
		synchronized(MessageDispatcher.class)
		{
			if(instance == null)
				instance = new MessageDispatcher();
		}
		return instance;
	}

	@Override
	public final void onConnection(int connId, Connection conn) 
	{
		// Connection reports go straight to the handler's onPacket with their id.
		handler.onPacket(connId, conn);
	}

	public final void onMessage(GameHandler handler)
	{
		this.handler = handler;
	}
	
	@Override
	public final void onEvent(EventType eventType, Packet pkt) 
	{
		switch(eventType) 
		{
		case SOCK_CONNECT:
			this.handler.onStatusChanged(0);
			break;
		case SOCK_DATA:
			// The casts rely on NetManager having built each packet from the class registered for
			// its id; ids with no branch, such as 1008, are dropped.
			int pktId = pkt.getId();
			if(1002 == pktId) 
			{
				TableInfoResponse response = (TableInfoResponse)pkt;
				this.handler.onMessage(response);
			} 
			else if(1003 == pktId) 
			{
				ResultResponse response = (ResultResponse)pkt;
				this. handler.onMessage(response);
			} 
			else if (1005 == pktId)
			{
				RoomItemResponse response = (RoomItemResponse) pkt;
				this. handler.onMessage(response);
			}
			else if(1001 == pktId) 
			{
				ServerInfoResponse response = (ServerInfoResponse)pkt;
				this. handler.onMessage(response);
			} 
			else if(1004 == pktId) 
			{
				UserListResponse response = (UserListResponse) pkt;
				this. handler.onMessage(response);
			}
			else if(1000 == pktId) 
			{
				MessageResponse response = (MessageResponse)pkt;
				 this.handler.onMessage(response);
			} 
			else if (1006 == pktId) 
			{
				ErrorResponse response = (ErrorResponse) pkt;
				this.handler.onMessage(response);
			} 
			else if (1007 == pktId)
			{
				ActionFlags response = (ActionFlags) pkt;
				// 1007 has its own callback rather than an onMessage overload.
				this.handler.onProhibitGameId(response);
			} 
			else if(1009 == pktId) 
			{
				RoomListMessage response = (RoomListMessage) pkt;
				this. handler.onMessage(response);
			}

			break;
		case SOCK_CLOSE:
			this.handler.onStatusChanged(1);
			break;
		default:
			break;
		}
	}
}
