/*
 * Holds a game role's name, id and extra text, and maps them to JSON keys "a", "b" and "c" in both
 * directions.
 */
package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏角色信息
 */
public class RoleInfo implements JsonModel{
	
	/**
	 * 角色名字
	 */
	public String name;
	/**
	 * 角色id
	 */
	public String value;
	/**
	 * 其他信息
	 */
	public String extra;
	
	
	public JSONObject toJson() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("a", name);
			jsonObject.put("b", value);
			jsonObject.put("c", extra);
		} catch (Exception e) {
			jsonObject = null;
		}
		return jsonObject;
	}


	@Override
	public void fromJson(JSONObject jsonObject) {
		// Missing or JSON-null keys become empty strings rather than null, so after a full parse
		// none of the three fields is null. A JSONException is swallowed, leaving later fields
		// unchanged.
		if(jsonObject != null){
			try {
				name = jsonObject.isNull("a") ? "" : jsonObject.getString("a");
				value = jsonObject.isNull("b") ? "" : jsonObject.getString("b");
				extra = jsonObject.isNull("c") ? "" : jsonObject.getString("c");
			} catch (JSONException e) {}
		}
		
	}


	@Override
	public String getTag() {
		return "q";
	}


}
