/*
 * Builds a JSON message whose type string comes from setType.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONException;
import org.json.JSONObject;

public final class TypedTopRequest extends BaseMessage {

	private int topId;

	private String type;

	public final void setType(String type) {
		this.type = type;
	}

	/**
	 * A null type removes the type key; topId is never assigned in this class, so topID is always
	 * 0.
	 */
	public final byte[] toBytes() {
		JSONObject json = buildBaseJson();
		try {
			json.put("type", type);
			json.put("topID", topId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString().getBytes();
	}

}
