/*
 * Contract for the JSON-mapped models: each supplies a tag string and can fill its fields from a
 * JSONObject.
 */
package cn.solvario.sdk.model;

import org.json.JSONObject;

public interface JsonModel {
	String getTag();
	void fromJson(JSONObject jsonObject);
}
