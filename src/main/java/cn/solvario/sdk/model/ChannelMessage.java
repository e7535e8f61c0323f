/*
 * Describes one payment channel parsed from JSON keys "a" to "h". It also supplies the fixed set
 * of payment type codes returned by getPaymentTypes. Instances are only read from JSON, since
 * there is no toJson.
 */
package cn.solvario.sdk.model;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道的计费信息
 */
public class ChannelMessage implements JsonModel {

	/**
	 * ID
	 */
	public int paymentId;
	/**
	 * 名字
	 */
	public String paymentName;
	/**
	 * 描述
	 */
	public String desc;
	/**
	 * 回调地址
	 */
	public String notifyUrl;
	/**
	 * 预留字段1
	 */
	public String attach1;
	/**
	 * 预留字段2
	 */
	public String attach2;
	/**
	 * 类型
	 */
	public int type;
	
	/**
	 * Read from key h; it stays 0 when that key is missing.
	 */
	public int smsType;
	
	/**
	 * Returns a new mutable set on each call, so callers may change their copy. Values 5, 7 and 10
	 * are not included.
	 */
	public static Set getPaymentTypes() {
		// The raw HashSet holds boxed Integer codes, so lookups must use an Integer. For example,
		// contains(3) is true but contains(3L) is false, because a Long never equals an Integer.
		Set paymentTypes = new HashSet();
		paymentTypes.add(1);    //国信短信
		paymentTypes.add(2);    //国信点卡计费
		paymentTypes.add(3);    //支付宝支付
		paymentTypes.add(4);    //微信支付
		paymentTypes.add(6);    //基地支付
		paymentTypes.add(8);    //银行卡快捷支付
		paymentTypes.add(12);    //三方短信
		paymentTypes.add(9);    //电信点卡
		paymentTypes.add(11);    //电信短代
		
		return paymentTypes;
	}
	
	

	@Override
	public void fromJson(JSONObject jsonObject) {
		// Missing keys give -1 for paymentId and type, 0 for smsType, and null for strings. Only
		// JSONException is caught and printed, and parsing stops at the failing key with later
		// fields unchanged.
		if (jsonObject != null) {
			try {
				paymentId = jsonObject.isNull("a") ? -1 : jsonObject
						.getInt("a");
				paymentName = jsonObject.isNull("b") ? null : jsonObject
						.getString("b");
				desc = jsonObject.isNull("c") ? null : jsonObject
						.getString("c");
				notifyUrl = jsonObject.isNull("d") ? null : jsonObject
						.getString("d");
				attach1 = jsonObject.isNull("e") ? null : jsonObject
						.getString("e");
				attach2 = jsonObject.isNull("f") ? null : jsonObject
						.getString("f");
				type = jsonObject.isNull("g") ? -1 : jsonObject.getInt("g");
				smsType = jsonObject.isNull("h") ? 0 : jsonObject.getInt("h");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public String getTag() {
		return "g";
	}

	@Override
	public String toString() {
		return "ChannelMessage [paymentId=" + paymentId + ", paymentName="
				+ paymentName + ", desc=" + desc + ", notify_url=" + notifyUrl
				+ ", attach1=" + attach1 + ", attach2=" + attach2 + ", type="
				+ type + ", sms_type" +smsType + "]";
	}

}
