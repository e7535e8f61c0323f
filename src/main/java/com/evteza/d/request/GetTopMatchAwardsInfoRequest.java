/*
 * Builds the getTopMatchAwardsInfoReq JSON for one room id, which is 0 until setRoomId is called.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class GetTopMatchAwardsInfoRequest extends BaseMessage {

	private int roomId;

	public final void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public final byte[] toBytes() {
		JSONObject json = this.buildBaseJson();

		try {
			json.put("type", "getTopMatchAwardsInfoReq");
			json.put("roomId", this.roomId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json.toString().getBytes();
	}

}
