package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class EnterTaskCenterRequest extends BaseMessage {

	public final byte[] toBytes() {
		JSONObject json = buildBaseJson();
		try {
			json.put("type", "EnterTaskCenterReq");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString().getBytes();
	}
}
