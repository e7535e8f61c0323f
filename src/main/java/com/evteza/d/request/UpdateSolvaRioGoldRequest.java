/*
 * Builds an UpdateSolvaRioGoldReq JSON carrying only its type and the base sid.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class UpdateSolvaRioGoldRequest extends BaseMessage {

	public final byte[] toBytes() {
		JSONObject json = buildBaseJson();
		try {
			json.put("type", "UpdateSolvaRioGoldReq");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString().getBytes();
	}

}
