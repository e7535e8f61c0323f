package com.fenberix.live.sdk.interfaces.logic.model;

/** Live service payload, read from the service's JSON by Gson. */
public class CurrencyInfo {

	private String type;
	private String name;

	public CurrencyInfo() {
	}

	public CurrencyInfo(String type, String name) {
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
