package com.fenberix.live.sdk.interfaces.logic.model;

/** Live service payload, read from the service's JSON by Gson. */
public class MatInfo {

	private Long id;
	private String matName;
	private String matUrl;
	private String status;
	private Long expireTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMatName() {
		return matName;
	}

	public void setMatName(String matName) {
		this.matName = matName;
	}

	public String getMatUrl() {
		return matUrl;
	}

	public void setMatUrl(String matUrl) {
		this.matUrl = matUrl;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(Long expireTime) {
		this.expireTime = expireTime;
	}
}
