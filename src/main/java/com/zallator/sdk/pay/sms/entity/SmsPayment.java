package com.zallator.sdk.pay.sms.entity;

import com.zallator.sdk.common.info.Payload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SMS part of a pay result report: what was sent, when, and whether it went out.
 */
public class SmsPayment implements Payload {
	private final String typeLabel = "SmsPay";
	private String content;
	private int status;
	private String timestamp;
	private int type;
	private double money;

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("a", content);
			json.put("b", status);
			json.put("c", timestamp);
			json.put("d", type);
			json.put("e", money);
		} catch (JSONException e) {
			return null;
		}
		return json;
	}

	@Override
	public void fromJson(JSONObject json) {
	}

	@Override
	public String getTypeName() {
		return typeLabel;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setMoney(double money) {
		this.money = money;
	}
}
