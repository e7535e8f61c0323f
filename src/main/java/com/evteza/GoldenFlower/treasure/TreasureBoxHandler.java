/*
 * Links treasure-box traffic on one Connection to a TreasureListener. The constructor maps message
 * ids 7200, 7201 and 7202 to their packet classes in the shared NetManager. requestBoxes sends a
 * 7201 BoxRequest built from seat 0, and dispatch passes decoded 7200 and 7202 packets to the
 * listener.
 */
package com.evteza.GoldenFlower.treasure;

import com.evteza.GoldenFlower.game.message.GameNetHandler;
import com.evteza.net2.Connection;
import com.evteza.net2.NetManager;
import com.evteza.net2.Packet;

public final class TreasureBoxHandler {
	private Connection connection = null;
	private TreasureListener listener;
	
	public TreasureBoxHandler(Connection connection) {
		this.connection = connection;
		NetManager.getInstance().register(
				Integer.valueOf(7200),
				WinNoticeResponse.class);
		NetManager.getInstance().register(
				Integer.valueOf(7201), 
				BoxRequest.class);
		NetManager.getInstance().register(
				Integer.valueOf(7202), 
				BoxListResponse.class);
	}
	
	public final void requestBoxes() {
		// With no connection, nothing is sent.
		if (connection != null) {
			BoxRequest request = new BoxRequest(
					GameNetHandler.getSeat(0).getRoomId(),
					GameNetHandler.getSeat(0).getSeatId(),
					GameNetHandler.getSeat(0).getTableId());
			request.setId(7201);
			request.setOwner(connection);
			request.send();
		}
	}

	public final void setListener(TreasureListener listener) {
		this.listener = listener;
	}

	/**
	 * setListener must have been called before a 7200 or 7202 packet arrives. Any other id is
	 * ignored.
	 */
	public final void dispatch(Packet packet) {
		switch(packet.getId()) {
			case 7200: {
				WinNoticeResponse response = (WinNoticeResponse) packet;
				listener.onNotice(response);
				break;
			}
			case 7202: {
				BoxListResponse response = (BoxListResponse) packet;
				listener.onResult(response.getBoxes());
				break;
			}
			default:
				break;
		}
	}
}
