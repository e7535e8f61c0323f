/*
 * Builds the GoldBarStoreReq JSON.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class GoldBarStoreRequest extends BaseMessage {

	private String sid;

	public final void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * The sid from setSid overwrites the base sid, and a null one removes the sid key from the
	 * output.
	 */
	public final byte[] toBytes() {
		JSONObject json = buildBaseJson();
		try {
			json.put("type", "GoldBarStoreReq");
			json.put("sid", this.sid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString().getBytes();
	}

}
