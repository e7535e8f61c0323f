package cn.solvario.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bank card details of a card charge, each already encoded by the form.
 */
public class BannerInfo implements JsonModel {
	public String cardNumber;
	public String expiry;
	public String cvv;
	public String phone;

	public JSONObject toJson() {
		JSONObject result = new JSONObject();
		try {
			result.put("a", cardNumber);
			result.put("b", expiry);
			result.put("c", cvv);
			result.put("d", phone);
		} catch (JSONException e) {
			return null;
		}
		return result;
	}

	@Override
	public void fromJson(JSONObject json) {
		if (json != null) {
			cardNumber = json.optString("a", null);
			expiry = json.optString("b", null);
			cvv = json.optString("c", null);
			phone = json.optString("d", null);
		}
	}

	@Override
	public String getTag() {
		return "d";
	}
}
