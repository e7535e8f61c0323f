/*
 * Builds the wager-limit query for slots. It carries only the type and the stored sid on top of
 * the base JSON fields.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

/**
 * 
 * 查询下注金额请求 
 * 
 */
public final class SlotsGradeRequest extends BaseMessage {

	/** 赌徒编号 */
	private String sid;

	public final void setSid(String aSid) {
		sid = aSid;
	}

	public final byte[] encode() {
		JSONObject lObj = buildBaseJson();
		try {
			lObj.put("type", "SlotsGradeReq");
			lObj.put("sid", sid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lObj.toString().getBytes();
	}
}
