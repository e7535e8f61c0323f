package com.fenberix.live.sdk.interfaces.logic.model;

/** Live service payload, read from the service's JSON by Gson. */
public class LocalStroeUpdateInfo {

	private String verSionName;
	private Integer verSionNumber;

	public String getVerSionName() {
		return verSionName;
	}

	public void setVerSionName(String verSionName) {
		this.verSionName = verSionName;
	}

	public Integer getVerSionNumber() {
		return verSionNumber;
	}

	public void setVerSionNumber(Integer verSionNumber) {
		this.verSionNumber = verSionNumber;
	}
}
