/*
 * Builds the TopListReq JSON with the id from setTopId under the key topID, 0 when unset.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class TopListRequest extends BaseMessage {

	private int topId;

	public final void setTopId(int topId) {
		this.topId = topId;
	}

	public final byte[] toBytes() {
		JSONObject json = buildBaseJson();

		try {
			json.put("type", "TopListReq");
			json.put("topID", topId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json.toString().getBytes();
	}

}
