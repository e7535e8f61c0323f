package com.zallator.sdk.pay.sms.entity;

import com.zallator.sdk.common.info.Payload;

import org.json.JSONObject;

/**
 * One SMS pay channel of the pay list (the extra info of payment 17): the number and text to send,
 * and the HTML texts that the fast-pay dialog shows.
 */
public class SmsOrder implements Payload {
	private final String typeLabel = "SmsOrder";
	private String smsNumber = "", smsText = "", imageUrl, linkUrl, extra5, extra6, extra7, extra8, serialNo;
	private int count, orderState;

	@Override
	public JSONObject toJson() {
		return null;
	}

	@Override
	public void fromJson(JSONObject json) {
		if (json == null) {
			return;
		}
		smsNumber = json.optString("a", "");
		smsText = json.optString("b", "");
		imageUrl = json.optString("c", "");
		linkUrl = json.optString("d", "");
		extra5 = json.optString("e", "");
		extra6 = json.optString("f", "");
		extra7 = json.optString("g", "");
		extra8 = json.optString("h", "");
		serialNo = json.optString("i", "");
		count = json.optInt("j", 0);
		orderState = json.optInt("k", 0);
	}

	@Override
	public String getTypeName() {
		return typeLabel;
	}

	/** The number the pay SMS goes to. */
	public String getSmsNumber() {
		return smsNumber;
	}

	/** The text of the pay SMS. */
	public String getSmsText() {
		return smsText;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getExtra5() {
		return extra5;
	}

	public String getExtra6() {
		return extra6;
	}

	public String getExtra7() {
		return extra7;
	}

	public String getExtra8() {
		return extra8;
	}

	public String getSerialNo() {
		return serialNo;
	}

	/** How many SMS the channel needs: 1 is confirmed in the fast-pay dialog, 0 is sent at once. */
	public int getCount() {
		return count;
	}

	/** 1 when the player must type a mobile number. */
	public int getOrderState() {
		return orderState;
	}
}
