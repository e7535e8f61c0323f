/*
 * Base for outgoing requests: buildBaseJson starts each JSON object with the sid from
 * GameApplication, and fromJson is a final no-op, so subclasses only build messages.
 */
package com.evteza.d;

import com.evteza.GoldenFlower.com.GameApplication;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMessage implements JsonReadable {
	
	public JSONObject buildBaseJson() {
        JSONObject json = new JSONObject();
        try {
			json.put("sid", GameApplication.getInstance().getSid());
		} catch (JSONException e) {
			e.printStackTrace();
		}
        return json;
    }

	@Override
	public final void fromJson(JSONObject json) {
		
	}
}
