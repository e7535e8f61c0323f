/*
 * Builds the GetUserInfoReq JSON for one user; the id from setFriendUserId goes under the key
 * friendUserID and stays 0 when unset.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class GetUserInfoRequest extends BaseMessage {

	private int friendUserId;

	public final void setFriendUserId(int friendUserId) {
		this.friendUserId = friendUserId;
	}

	public final byte[] toBytes() {
		JSONObject json = buildBaseJson();
		try {
			json.put("type", "GetUserInfoReq");
			json.put("friendUserID", friendUserId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString().getBytes();
	}

}
