/*
 * Builds the "DevRun" JSON from a fresh random host id and BaseInfoStore.versionFlag.
 */
package com.zallator.sdk.common.info;

import com.zallator.sdk.common.config.ServerUrls;
import com.zallator.sdk.common.utils.UuidUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处于运行状态  移动设备的 信息
 */
public class RunInfo implements Payload {

	private final String typeLabel = "DevRun";

	private String hostKey = "a", modeKey = "b";

	@Override
	public JSONObject toJson() {
		JSONObject json = null;

		try {
			json = new JSONObject();
			// Each call replaces the shared ServerUrls.SELECTED_HOST, which RequestType appends as
			// the z parameter. URLs built before and after a call therefore carry different ids.
			ServerUrls.SELECTED_HOST = UuidUtils.randomUuid();
			json.put(hostKey, ServerUrls.SELECTED_HOST);
			json.put(modeKey, BaseInfoStore.versionFlag);

		} catch (JSONException e) {
			json = null;
			e.printStackTrace();
		}

		return json;

	}

	@Override
	public void fromJson(JSONObject object) {

	}

	@Override
	public String getTypeName() {

		return typeLabel;
	}

}
