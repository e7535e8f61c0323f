/*
 * Holds an SMS charge instruction: IMSI, service number, price in fen, command text and
 * destination, plus optional item commands. toJson writes the items as a JSON array under "g".
 * fromJson, however, reads "g" as a plain string into cmdList and leaves items untouched, so the
 * two forms of the item list live in separate fields.
 */
package cn.solvario.sdk.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.solvario.sdk.CmdList;

/**
 * 计费信息
 */
public class ChargeData implements JsonModel {
	/**
	 * imsi号
	 */
	public String imsi;
	/**
	 * sp号
	 */
	public String serviceType;
	/**
	 * 金额,单位:分
	 */
	public int price;
	/**
	 * 计费指令
	 */
	public String command;
	/**
	 * 计费号码
	 */
	public String sendToAddress;
	/**
	 * winpay的paytype
	 */
	public int payType;
	/**
	 * fmm
	 */
	public int isfmm;
	
	 /**
     * 用来判断道具CMD是否生效
     */
    public int flag;
	/**
	 * 道具cmdList
	 */
	public CmdList[] items;
	
	/**
	 * 计费内容条数
	 */
	public int count;
	
	/**
	 * Raw text read from key g; items is not rebuilt from it.
	 */
	public String cmdList;
	
	/**
	 * 计费时间
	 */
	public int timeout;
	
	
	public JSONObject toJson() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("a", imsi);
			jsonObject.put("b", serviceType);
			jsonObject.put("c", price);
			jsonObject.put("d", command);
			jsonObject.put("e", sendToAddress);
			jsonObject.put("f", isfmm);
			// The g key is written only when items holds at least one element, so a null or empty
			// array produces no g key. Each element contributes the result of its own toJson.
			if (items != null && items.length > 0) {
				JSONArray array = new JSONArray();
				for(CmdList cmd : items){
					array.put(cmd.toJson());
				}
				jsonObject.put("g", array);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}
		return jsonObject;
	}


	@Override
	public void fromJson(JSONObject jsonObject) {
		// price defaults to -1 when missing, isfmm to 0, and strings to null. payType, flag, count
		// and timeout are neither read here nor written by toJson.
		if (jsonObject != null) {
			try {
				imsi = jsonObject.isNull("a") ? null : jsonObject.getString("a");
				serviceType = jsonObject.isNull("b") ? null : jsonObject.getString("b");
				price = jsonObject.isNull("c") ? -1 : jsonObject.getInt("c");
				command = jsonObject.isNull("d") ? null : jsonObject.getString("d");
				sendToAddress = jsonObject.isNull("e") ? null : jsonObject.getString("e");
				isfmm = jsonObject.isNull("f") ?0 : jsonObject.getInt("f");
				cmdList = jsonObject.isNull("g") ? null : jsonObject.getString("g");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public String getTag() {
		return "m";
	}

	@Override
	public String toString() {
		return "ChargeData [imsi=" + imsi + ", serviceType=" + serviceType
				+ ", price=" + price + ", command=" + command
				+ ", sendToAddress=" + sendToAddress 
				+ ", isfmm=" + isfmm + "CmdList ="+cmdList
				+ "]";
	}

}
