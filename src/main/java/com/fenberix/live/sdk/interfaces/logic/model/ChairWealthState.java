package com.fenberix.live.sdk.interfaces.logic.model;

/** Live service payload, read from the service's JSON by Gson. */
public class ChairWealthState {

	private String result;
	private Long wealth;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public Long getWealth() {
		return wealth;
	}

	public void setWealth(Long wealth) {
		this.wealth = wealth;
	}
}
