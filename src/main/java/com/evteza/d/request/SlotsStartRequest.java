/*
 * Builds the SlotsStartReq JSON with a sid and a wager.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class SlotsStartRequest extends BaseMessage {

	private String sid;
	private int wager;

	public final void setWager(int wager) {
		this.wager = wager;
	}

	public final void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * The sid set here replaces the base sid, and a null one drops the key; wager defaults to 0.
	 */
	public final byte[] toBytes() {
		JSONObject json = buildBaseJson();
		try {
			json.put("type", "SlotsStartReq");
			json.put("sid", sid);
			json.put("wager", wager);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json.toString().getBytes();
	}
}
