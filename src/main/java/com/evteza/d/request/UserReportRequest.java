/*
 * Builds the UserReportReq JSON naming the reported user's id.
 */
package com.evteza.d.request;

import com.evteza.d.BaseMessage;

import org.json.JSONObject;

public final class UserReportRequest extends BaseMessage {

	private String sid;

	private int targetId;

	public final void setTargetId(int targetId) {
		this.targetId = targetId;
	}

	public final void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * The sid from setSid replaces the base sid and a null one removes it; targetId is 0 until
	 * set.
	 */
	public final byte[] toBytes() {
		JSONObject json = buildBaseJson();
		try {
			json.put("type", "UserReportReq");
			json.put("sid", sid);
			json.put("targetId", targetId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return json.toString().getBytes();
	}

}
