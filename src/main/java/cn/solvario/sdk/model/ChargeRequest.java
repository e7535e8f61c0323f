/*
 * Holds a charge request built by the game: role, server, amount in fen, payment method, account
 * data and extension fields, written under keys "a" to "o". fromJson reads most of these back.
 * serverName under "l" and payVersion under "m" are written but never read, so a parsed object
 * keeps its current values for them, and payVersion stays "1" on a fresh instance.
 */
package cn.solvario.sdk.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计费数据
 */
public class ChargeRequest implements JsonModel,Serializable {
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
	public int paymentId;
	/**
	 * 账号
	 */
	public String account;
	/**
	 * 密码
	 */
	public String password;
	/**
	 * 预留字段1
	 */
	public String attach1;
	/**
	 * 预留字段2,SDK版本
	 */
	public String attach2;
	/**
	 * 回调绑定信息
	 */
	public String callBackInfo;
	/**
	 * 服务器名字
	 */
	public String serverName;
	/**
	 * 计费数据版本标志"1"为新计费,"2"老三合一计费
	 */
	public String payVersion = "1";
	/**
	 * 游戏计费道具
	 */
    public String propsId;
    /**
     * 扩展参数
     */
    public String expandParam;
	/**
	 * Returns null rather than a partial object if any put throws JSONException; null field values
	 * simply leave their keys out.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("a", role);
			jsonObject.put("b", roleId);
			jsonObject.put("c", server);
			jsonObject.put("d", serverId);
			jsonObject.put("e", money);
			jsonObject.put("f", paymentId);
			jsonObject.put("g", account);
			jsonObject.put("h", password);
			jsonObject.put("i", attach1);
			jsonObject.put("j", attach2);
			jsonObject.put("k", callBackInfo);
			jsonObject.put("l", serverName);
			jsonObject.put("n", propsId);
			jsonObject.put("m", payVersion);
			jsonObject.put("o", expandParam);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}
		return jsonObject;
	}

	@Override
	public void fromJson(JSONObject jsonObject) {
		// money and paymentId default to -1 when missing, and strings to null. Only JSONException
		// is caught, so parsing stops at the first bad value and later fields keep their old
		// values.
		if (jsonObject != null) {
			try {
				role = jsonObject.isNull("a") ? null : jsonObject
						.getString("a");
				roleId = jsonObject.isNull("b") ? null : jsonObject
						.getString("b");
				server = jsonObject.isNull("c") ? null : jsonObject
						.getString("c");
				serverId = jsonObject.isNull("d") ? null : jsonObject
						.getString("d");
				money = jsonObject.isNull("e") ? -1 : jsonObject.getInt("e");
				paymentId = jsonObject.isNull("f") ? -1 : jsonObject.getInt("f");
				account = jsonObject.isNull("g") ? null : jsonObject
						.getString("g");
				password = jsonObject.isNull("h") ? null : jsonObject
						.getString("h");
				attach1 = jsonObject.isNull("i") ? null : jsonObject
						.getString("i");
				attach2 = jsonObject.isNull("j") ? null : jsonObject
						.getString("j");
				callBackInfo = jsonObject.isNull("k") ? null : jsonObject
						.getString("k");
				propsId = jsonObject.isNull("n") ? null : jsonObject
						.getString("n");
				expandParam = jsonObject.isNull("o") ? null : jsonObject
						.getString("o");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Uses the same tag c as ChargeCallback, so the tag alone does not tell the two apart.
	 */
	@Override
	public String getTag() {
		return "c";
	}

	@Override
	public String toString() {
		return "Charge [role=" + role + ", roleId=" + roleId + ", server="
				+ server + ", serverId=" + serverId + ", money=" + money + ", paymentId="
				+ paymentId + ", account=" + account + ", password="
				+ password + ", attach1=" + attach1 + ", attach2=" + attach2
				+ ", callBackInfo=" + callBackInfo + ",propsId="+propsId+",expandparam="+expandParam+"]";
	}
}
