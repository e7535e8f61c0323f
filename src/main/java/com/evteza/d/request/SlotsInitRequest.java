/*
 * Builds the SlotsInitReq JSON.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class SlotsInitRequest extends BaseMessage {

	private String sid;

	public final void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * The sid from setSid replaces the base sid; a null one removes the sid key.
	 */
	public final byte[] toBytes() {
		JSONObject json = this.buildBaseJson();

		try {
			json.put("type", "SlotsInitReq");
			json.put("sid", this.sid);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json.toString().getBytes();
	}

}
