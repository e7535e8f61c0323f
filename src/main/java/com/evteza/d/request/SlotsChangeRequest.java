/*
 * Builds a card-swap request for a slot game; encode writes whatever the setters stored. An unset
 * sid or slot id leaves its key out, because org.json put with a null value removes the key, and
 * an unset index goes out as 0.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

/**
 * 
 * 换牌请求 
 * 
 */
public final class SlotsChangeRequest extends BaseMessage {

	/** 赌徒编号 */
	private String sid;

	/** 老虎机id */
	private String slotId;

	/** 要换的牌索引 */
	private int index;

	public final void setIndex(int aIndex) {
		index = aIndex;
	}

	public final void setSid(String aSid) {
		sid = aSid;
	}

	public final void setSlotId(String aSlotId) {
		slotId = aSlotId;
	}

	public final byte[] encode() {
		JSONObject lObj = buildBaseJson();
		try {
			lObj.put("type", "SlotsChangeReq");
			lObj.put("sid", sid);
			lObj.put("index", index);
			// The slot id goes out under "slid", the same key SlotsResponse reads it from.
			lObj.put("slid", slotId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lObj.toString().getBytes();
	}
}
