/*
 * Builds the "UpdatePwd" request body from the old password, the new password and the
 * confirmation, sent under keys a, b and c. The object is only sent, so it reads nothing back.
 */
package com.zallator.sdk.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.zallator.sdk.common.info.Payload;

public class UpdatePwdRequest implements Payload{
	
	public static final String requestName = "UpdatePwd";

	public final String oldPwdKey = "a";
	public final String newPwdKey = "b";
	public final String confirmKey = "c";
	
	private String oldPassword="";
	private String newPassword="";
	private String confirmPassword="";
	
	/**
	 * Values are stored as given, with no check that the new password and the confirmation match.
	 */
	public UpdatePwdRequest(String oldPassword,String newPassword,String confirmPassword){
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.confirmPassword =confirmPassword;
	}

	@Override
	public JSONObject toJson() {
		JSONObject data;
		try {
			data = new JSONObject();
			data.put(this.oldPwdKey, this.oldPassword);
			data.put(this.newPwdKey, this.newPassword);
			data.put(this.confirmKey, this.confirmPassword);
		} catch (JSONException e) {
			e.printStackTrace();
			data = null;
		}
		// Null is returned only when building the JSON object throws.
		return data;
	}

	@Override
	public void fromJson(JSONObject payload) {
		
	}

	@Override
	public String getTypeName() {
		return requestName;
	}

}
