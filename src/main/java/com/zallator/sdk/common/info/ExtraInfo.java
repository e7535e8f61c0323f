/*
 * Holds account data (token, nickname, account id and region) read from a JSON object with keys a
 * to d, plus avatar bytes that are set only through a setter.
 */
package com.zallator.sdk.common.info;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraInfo implements Payload {

	private String token;
	private String nickname;
	private String accountId;
	private String region;
	
	/**
	 * Avatar bytes are stored and returned by reference and are never part of the JSON mapping.
	 */
	private byte[] avatarBytes;

	private String tokenKey = "a",nicknameKey = "b",accountIdKey="c",regionKey = "d"; 
	
	
	@Override
	public JSONObject toJson() {
		return null;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public void fromJson(JSONObject object) {
		if(object != null){
			try {
				// isNull is true for a missing key as well as for a JSON null, so either case
				// yields "". A JSONException part way through leaves the earlier fields updated
				// and the later ones unchanged.
				this.token            = (object.isNull(tokenKey))     ? "" : object.getString(tokenKey);
				this.nickname         = (object.isNull(nicknameKey))  ? "" : object.getString(nicknameKey);
				this.accountId        = (object.isNull(accountIdKey)) ? "" : object.getString(accountIdKey);
				this.region           = (object.isNull(regionKey))    ? "" : object.getString(regionKey);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}

	}

	public void setAvatarBytes(byte[] avatarBytes) {
		this.avatarBytes = avatarBytes;
	}

	@Override
	public String getTypeName() {
		return null;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public byte[] getAvatarBytes() {
		return avatarBytes;
	}

	public String getToken() {
		return token;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getRegion() {
		return region;
	}

}
