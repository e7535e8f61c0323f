/*
 * Command entry that converts to and from a JSONObject with the one-letter keys a to e; getTag
 * supplies the key "g" under which it sits in a parent object.
 */
package cn.solvario.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import cn.solvario.sdk.model.JsonModel;

public class CmdList implements JsonModel {
	public int fee;
	public String cmdUp;		//指令
	public String spCode;
	public int delayType;
	public int delaySeconds;
	public boolean enabled;
	
	/**
	 * 转化为json对象
	 */
	public JSONObject toJson() {
		// Returns null instead of a partial object when JSONObject.put throws. A null cmdUp or
		// spCode is put as null, which org.json treats as removing the key.
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("a", fee);
			json.put("b", cmdUp);
			json.put("c", spCode);
			json.put("d", delayType);
			json.put("e", delaySeconds);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json;
	}

	/**
	 * 从json对象中初始化
	 * @param json
	 */
	@Override
	public void fromJson(JSONObject json) {
		if (json != null) {
			try {
				// A missing or JSON-null key gives -1 for numbers and null for strings. For
				// example, {"a":5} yields fee 5, cmdUp null and delayType -1.
				fee = json.isNull("a") ? -1 : json.getInt("a");
				cmdUp = json.isNull("b") ? null : json.getString("b");
				spCode = json.isNull("c") ? null : json.getString("c");
				delayType = json.isNull("d") ? -1 : json.getInt("d");
				delaySeconds = json.isNull("e") ? -1 : json.getInt("e");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
    /**
     * 获得JsonObject对象在父对象中的key
     * @return
     */
	@Override
	public String getTag() {
		return "g";
	}
	
	@Override
	public String toString() {
		return "CmdList [fee=" + fee + ", CmdUp=" + cmdUp + ", spCode="
				+ spCode + "DelayType=" + delayType + "DelaySeconds" + delaySeconds + "]";
	}
}
