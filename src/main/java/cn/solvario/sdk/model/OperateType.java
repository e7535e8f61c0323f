/*
 * Describes one operation on an item: a crud code, quantity text and item id, mapped to JSON keys
 * "a", "b" and "c" in both directions.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 操作类型
 */
public class OperateType implements JsonModel {

	/**
	 * 操作的类型 1：create、2：update、3：delete
	 */
	public int crud;
	/**
	 * 道具数量 
	 */
	public String attach0;
	/**
	 *更新道具的渠道id
	 */
	public String propsId;
	
	
	/**
	 * Any exception makes it return null rather than a partial object.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("a", crud);
			jsonObject.put("b", attach0);
			jsonObject.put("c", propsId);
		} catch (Exception e) {
			jsonObject = null;
		}
		return jsonObject;
	}

	@Override
	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			try {
				crud = jsonObject.isNull("a") ? -1 : jsonObject.getInt("a");
				// The quantity text is trimmed, so padding around it is dropped, and toJson later
				// writes it back in trimmed form.
				attach0 = jsonObject.isNull("b") ? null : jsonObject.getString("b").trim();
				propsId = jsonObject.isNull("c") ? null : jsonObject.getString("c");
			} catch (JSONException e) {}
		}

	}

	@Override
	public String getTag() {
		return "i";
	}


	@Override
	public String toString() {
		return "OperateType [crud=" + crud + ", attach0 =" + attach0+ ", propsId ="+propsId+ "]";
	}
}
