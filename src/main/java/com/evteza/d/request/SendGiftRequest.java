/*
 * Builds the SendGiftReq JSON naming the friend, the gift and two flags.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class SendGiftRequest extends BaseMessage {

	private int friendUserId;
	private boolean addToFriendList;
	private boolean updateGoldToDB;
	private int giftId;

	public final void setFriendUserId(int friendUserId) {
		this.friendUserId = friendUserId;
	}

	/**
	 * Both flags start false and can only be switched on; sending them false again needs a new
	 * request object.
	 */
	public final void enableAddToFriendList() {
		this.addToFriendList = true;
	}

	public final void enableUpdateGoldToDB() {
		this.updateGoldToDB = true;
	}

	/**
	 * giftId is 0 unless this sets it to 1; it goes out under giftID.
	 */
	public final void setDefaultGiftId() {
		this.giftId = 1;
	}

	public final byte[] toBytes() {
		JSONObject json = buildBaseJson();
		try {
			
			json.put("type", "SendGiftReq");
			json.put("friendUserID", friendUserId);
			json.put("addToFriendList", addToFriendList);
			json.put("updateGoldToDB", updateGoldToDB);
			json.put("giftID", giftId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		return json.toString().getBytes();
	}

}
