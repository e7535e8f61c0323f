/*
 * Carries a reduced set of device identifiers, a version label and the current IMSI, sent as JSON
 * under keys "a" to "g". Callers fill it field by field, and it is only serialized, since fromJson
 * does nothing. Its tag "a" is the same as that of DeviceProperties.
 */
package cn.solvario.sdk.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js设备信息
 */
public class JsDeviceProperties implements JsonModel, Serializable {
	/**
	 * imsi
	 */
	public String imsi;
	/**
	 * imei号
	 */
	public String imei;

	/**
	 * stamp_id
	 */
	public String douGameId;
	/**
	 * 渠道ID
	 */
	public String channelId;
	/**
	 * 游戏包名
	 */
	public String packageName;
	/**
	 * js游戏版本标识
	 */
	public String version = "2.2.1";
	/**
	 * 当前imsi
	 */
	public String currentImsi;

	public JSONObject toJson() {
		// Returns null rather than a partial object if any put throws JSONException; null fields
		// simply leave their keys out.
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("a", imsi);
			jsonObject.put("b", imei);
			jsonObject.put("c", douGameId);
			jsonObject.put("d", channelId);
			jsonObject.put("e", packageName);
			jsonObject.put("f", version);
			jsonObject.put("g", currentImsi);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}
		return jsonObject;
	}

	@Override
	public void fromJson(JSONObject jsonObject) {
	}

	@Override
	public String getTag() {
		return "a";
	}

	@Override
	public String toString() {
		return "JSDeviceProperties [imsi=" + imsi + ", imei=" + imei
				+ ", douGameId=" + douGameId + ", channelId=" + channelId
				+ ", packageName=" + packageName + ", version=" + version
				+ ", currentImsi=" + currentImsi + "]";
	}

}
