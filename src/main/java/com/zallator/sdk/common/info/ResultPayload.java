/*
 * Reads a server result code and message from the "Result" member of a response object.
 */
package com.zallator.sdk.common.info;

import org.json.JSONObject;

/**
 *  服务器返回的结果
 * 
 */
public class ResultPayload implements Payload {

	public static final int SUCCESS_CODE = 0;
	
	private final String typeLabel = "Result";
	
	private final String codeKey = "a", messageKey = "b"; 
	
	public int code = Integer.MIN_VALUE;
	
	public String message = "";
	
	@Override
	public JSONObject toJson() {
		return null;
	}

	@Override
	public void fromJson(JSONObject object) {
		if(object != null){
			// For {"Result":{"a":0,"b":"ok"}} this sets code to 0, equal to SUCCESS_CODE, and
			// message to "ok". Without that member the defaults remain.
			JSONObject json = (JSONObject)object.opt(getTypeName());
			if(json != null){
				this.code = json.optInt(codeKey, Integer.MIN_VALUE);
				this.message = json.optString(messageKey, "");
			}
			
		}

	}

	@Override
	public String getTypeName() {
		
		return typeLabel;
	}

}
