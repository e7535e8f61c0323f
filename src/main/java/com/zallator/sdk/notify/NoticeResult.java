/*
 * Passes the same JSON object first to the base class, which supplies code, and then to data.
 */
package com.zallator.sdk.notify;

import com.zallator.sdk.common.info.ResultPayload;

import org.json.JSONObject;

public class NoticeResult extends ResultPayload {
	public NoticeResp data = new NoticeResp();

	@Override
	public void fromJson(JSONObject json) {
		if (null == json) {
			return;
		}
		super.fromJson(json);

		data.fromJson(json);
	}

}
