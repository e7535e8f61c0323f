/*
 * Payload naming one notice by id under key a; NetworkReceiver sends it through NoticeWorker when
 * a notice is tapped.
 */
package com.zallator.sdk.notify;

import org.json.JSONException;
import org.json.JSONObject;

import com.zallator.sdk.common.info.Payload;

public class NoticeOper implements Payload {
	private String typeName = "NoticeOper";

	private String idKey = "a";
	
	public int noticeId;
	
	public NoticeOper(int noticeId){
		this.noticeId = noticeId; 
	}

	/**
	 * Returns null if the put fails.
	 */
	@Override
	public JSONObject toJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put(idKey, noticeId);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
	}

	@Override
	public String getTypeName() {
		return typeName;
	}
}
