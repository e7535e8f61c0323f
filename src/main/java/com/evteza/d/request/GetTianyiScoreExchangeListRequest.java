/*
 * Builds the getTianyiScoreExchangeListReq JSON, which carries only its type and the base sid.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class GetTianyiScoreExchangeListRequest extends BaseMessage {

	public final byte[] toBytes() {
		JSONObject json = buildBaseJson();
		try {
			json.put("type", "getTianyiScoreExchangeListReq");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString().getBytes();
	}

}
