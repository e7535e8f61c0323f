/*
 * Contract for objects that map themselves to and from JSON under a type name.
 */
package com.zallator.sdk.common.info;

import org.json.JSONObject;

/**
 * 负载 有效载荷 实体
 *
 */
public interface Payload {
	
	JSONObject toJson();
	
	void fromJson(JSONObject object);
	
	String getTypeName();
}
