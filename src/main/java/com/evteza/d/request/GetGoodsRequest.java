/*
 * Builds the GetGoodsReq JSON with the base sid and a mask fixed at 1.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class GetGoodsRequest extends BaseMessage {

	public final byte[] toBytes() {
		JSONObject json = buildBaseJson();
		try {
			json.put("type", "GetGoodsReq");
			json.put("mask", 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString().getBytes();
	}

}
