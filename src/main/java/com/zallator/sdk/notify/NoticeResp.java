/*
 * Notice response body: the notice list and the alarm interval in minutes.
 */
package com.zallator.sdk.notify;

import com.zallator.sdk.common.utils.JsonParser;

import org.json.JSONObject;

import com.zallator.sdk.common.info.Payload;

public class NoticeResp implements Payload {
	private String responseKey = "noticeResp";
	public NoticeInfo[] notices;
	public int intervalMinutes = Integer.MAX_VALUE;
	private String listKey = "a";
	private String intervalKey = "b";

	@Override
	public JSONObject toJson() {
		return null;
	}

	@Override
	public void fromJson(JSONObject json) {
		if (null == json) {
			return;
		}
		// The notices are read from an object nested under noticeResp. The list under a is handed
		// to JsonParser.parseArray, and a missing interval under b keeps Integer.MAX_VALUE, which
		// scheduleAlarm treats as leaving the alarm unchanged.
		JSONObject root = (JSONObject) json.opt(getTypeName());
		if (null == root) {
			return;
		}
		notices = (NoticeInfo[]) JsonParser.parseArray(NoticeInfo.class, root.optString(listKey, ""));
		intervalMinutes = root.optInt(intervalKey, Integer.MAX_VALUE);
	}

	@Override
	public String getTypeName() {
		return responseKey;
	}
}
