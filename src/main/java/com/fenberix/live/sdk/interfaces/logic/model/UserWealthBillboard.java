package com.fenberix.live.sdk.interfaces.logic.model;

/** Live service payload, read from the service's JSON by Gson. */
public class UserWealthBillboard {

	private String nickname;
	private String medalIconUrl;
	private String levelCarUrl;
	private Long wealth;
	/** Medal icon download: 0 not tried, 1 running, 2 done. */
	public transient int iconDownloadState;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getMedalIconUrl() {
		return medalIconUrl;
	}

	public String getLevelCarUrl() {
		return levelCarUrl;
	}

	public Long getWealth() {
		return wealth;
	}

	public void setWealth(Long wealth) {
		this.wealth = wealth;
	}
}
