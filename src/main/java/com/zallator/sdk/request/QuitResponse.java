/*
 * Reads the quit reply nested under "GameQuitResp" and turns the JSON string under key "a" into an
 * ExtraInfo result. Missing or blank data keeps whatever result was there before, including one
 * set through setResult.
 */
package com.zallator.sdk.request;

import com.zallator.sdk.common.info.ExtraInfo;
import com.zallator.sdk.common.info.Payload;
import com.zallator.sdk.common.utils.JsonParser;
import com.zallator.sdk.common.utils.StringUtils2;

import org.json.JSONObject;

public class QuitResponse implements Payload {
	private static final String responseName = "GameQuitResp";
	private static final String resultKey = "a";

	private ExtraInfo result;

	@Override
	public JSONObject toJson() {
		// nothing to do
		return null;
	}

	public void setResult(ExtraInfo result) {
		this.result = result;
	}

	@Override
	public void fromJson(JSONObject payload) {
		if (payload == null) {
			return;
		}
		JSONObject data;
		// Both a missing payload and a missing inner object return early without changing the
		// result.
		JSONObject inner = (JSONObject) payload.opt(this.getTypeName());
		if (inner == null) {
			return;
		}

		data = inner;

		String result = data.optString(resultKey, "");
		if (!StringUtils2.isBlank(result)) {
			// The string under key "a" is itself JSON text, so it is parsed a second time into
			// ExtraInfo.
			this.result = (ExtraInfo) JsonParser.parseObject(ExtraInfo.class, result);
		}
	}

	@Override
	public String getTypeName() {
		return this.responseName;
	}

	public ExtraInfo getResult() {
		return result;
	}
}
