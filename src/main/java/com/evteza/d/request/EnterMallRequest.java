package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class EnterMallRequest extends BaseMessage {

	public final byte[] toBytes() {
		JSONObject json = buildBaseJson();
		try {
			json.put("type", "EnterMallReq");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString().getBytes();
	}
}
