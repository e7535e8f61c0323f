/*
 * Holds a login session's numeric id, user name and login flag, sent as JSON under "a", "b" and
 * "c". fromJson is empty, so the object is only written, never read.
 */
package cn.solvario.sdk.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏登录信息
 */
public class Session implements JsonModel,Serializable{
	/**
	 * session id
	 */
	public int sessionId;
	/**
	 * 用户名	
	 */
	public String userName;
	/**
	 * 是否登录
	 */
	public int isLogin = 1;
	
	public JSONObject toJson() {
		// isLogin is sent with its current value, which is 1 unless a caller changed it. Returns
		// null if a put throws JSONException.
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("a", sessionId);
			jsonObject.put("b", userName);
			jsonObject.put("c", isLogin);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}
		return jsonObject;
	}

	@Override
	public void fromJson(JSONObject jsonObject) {
	}

	@Override
	public String getTag() {
		return "b";
	}

	@Override
	public String toString() {
		return "Session [sessionId=" + sessionId + ", userName=" + userName
				+ ", isLogin=" + isLogin + "]";
	}

}
