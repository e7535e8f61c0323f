package com.evteza.d;

import org.json.JSONObject;

/**
 * Something that takes its state from a JSON object.
 */
public interface JsonReadable {
	public void fromJson(JSONObject json);
}
