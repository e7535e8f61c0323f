package com.fenberix.live.sdk.interfaces.logic.model;

/** Live service payload, read from the service's JSON by Gson. */
public class ResetTypeResp {

	private int result;
	private String msg;
	private byte setType;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public byte getSetType() {
		return setType;
	}

	public void setSetType(byte setType) {
		this.setType = setType;
	}
}
