/*
 * Wraps the JSONObject that MessageFactory parsed; getType reads its type field and returns null,
 * after a debug log, when no object was set or the field is absent.
 */
package com.evteza.d;

import com.evteza.GoldenFlower.c.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMessage implements Message3 {

	private JSONObject json;

	@Override
	public final String getType() {
		String type = null;
		if (json != null)
		{
		try {
			type = json.getString("type");
		} catch (JSONException e) {
			Logger2.debug("SocketMessage", "消息Type为空");
		}
		}
		return type;
	}

	@Override
	public final void fromJson(JSONObject json) {
		this.json = json;
	}

	public final JSONObject getJson() {
		return json;
	}
}
