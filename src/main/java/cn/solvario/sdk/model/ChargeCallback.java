/*
 * Carries the role, server, amount in fen, payment type and callback details of a recharge, and is
 * only sent out: toJson writes keys "a" to "h" while fromJson does nothing. Being Serializable, it
 * can be passed whole between components.
 */
package cn.solvario.sdk.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 斗玩充值回调接口
 */
public class ChargeCallback implements JsonModel,Serializable {
	/**
	 * 角色名字
	 */
	public String role;
	/**
	 * 角色id
	 */
	public String roleId;
	/**
	 * 服务器名字
	 */
	public String server;
	/**
	 * 服务器id
	 */
	public String serverId;
	/**
	 * 金额，单位:分
	 */
	public int money;
	/**
	 * 付款方式
	 */
	public int payType;
	/**
	 * 回调绑定信息
	 */
	public String callBackInfo;
	/**
	 * 同步通知地址
	 */
	public String synCallBackUrl;
	public JSONObject toJson() {
		// Returns null instead of a partly filled object if a put throws JSONException, so callers
		// must check the result for null.
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("a", role);
			jsonObject.put("b", roleId);
			jsonObject.put("c", server);
			jsonObject.put("d", serverId);
			jsonObject.put("e", money);
			jsonObject.put("f", payType);
			jsonObject.put("g", callBackInfo);
			jsonObject.put("h", synCallBackUrl);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}
		return jsonObject;
	}

	/**
	 * Does nothing, so reading JSON into this object leaves every field unchanged.
	 */
	@Override
	public void fromJson(JSONObject jsonObject) {
	}

	@Override
	public String getTag() {
		return "c";
	}

	@Override
	public String toString() {
		return "Charge [role=" + role + ", roleId=" + roleId + ", server="
				+ server + ", serverId=" + serverId + ", money=" + money
				+ ",  callBackInfo=" + callBackInfo
				+ ", synCallBackURL=" + synCallBackUrl 
				+ "]";
	}
}
