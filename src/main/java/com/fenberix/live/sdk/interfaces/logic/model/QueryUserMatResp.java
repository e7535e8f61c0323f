package com.fenberix.live.sdk.interfaces.logic.model;

import java.util.List;

/** Live service payload, read from the service's JSON by Gson. */
public class QueryUserMatResp {

	private String result;
	private String msg;
	private List<MatInfo> mats;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<MatInfo> getMats() {
		return mats;
	}

	public void setMats(List<MatInfo> mats) {
		this.mats = mats;
	}
}
