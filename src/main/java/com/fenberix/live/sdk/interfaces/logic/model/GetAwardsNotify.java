package com.fenberix.live.sdk.interfaces.logic.model;

/** Live service payload, read from the service's JSON by Gson. */
public class GetAwardsNotify {

	private String awards;

	public String getAwards() {
		return awards;
	}

	public void setAwards(String awards) {
		this.awards = awards;
	}
}
