package com.evteza.d;

import org.json.JSONObject;

/**
 * Fields every JSON reply carries: its "type", the result code "succ" and the error text "emsg".
 */
public abstract class BaseResponse {
	private String type;
	private int code;
	private String errorMessage;

	public void parse(JSONObject json) {
		type = json.optString("type", null);
		code = json.optInt("succ", 0);
		errorMessage = json.optString("emsg", null);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
