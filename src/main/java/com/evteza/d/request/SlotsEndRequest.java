/*
 * Builds the request that ends a slot game. It sends the stored sid and slot id (as "slid") with
 * the type. A field left unset is omitted, because org.json put removes a key given null.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

/**
 * 
 * 游戏结束请求 
 * 
 */
public final class SlotsEndRequest extends BaseMessage {

	/** 赌徒编号 */
	private String sid;

	/** 老虎机id */
	private String slotId;

	public final void setSid(String aSid) {
		sid = aSid;
	}

	public final void setSlotId(String aSlotId) {
		slotId = aSlotId;
	}

	public final byte[] encode() {
		JSONObject lObj = buildBaseJson();
		try {
			lObj.put("type", "SlotsEndReq");
			lObj.put("sid", sid);
			lObj.put("slid", slotId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lObj.toString().getBytes();
	}
}
