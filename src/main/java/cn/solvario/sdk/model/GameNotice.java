/*
 * Holds one game notice read from JSON keys "a" to "h": id, name, file url, md5, description,
 * size, screenshot layout and system requirements. It is parsed only; there is no toJson.
 */
package cn.solvario.sdk.model;

import org.json.JSONObject;

/**
 * 游戏公告model
 */
public class GameNotice implements JsonModel{

	/**
	 * 消息id
	 */
	public int id;
	/**
	 * 消息名字
	 */
	public String name;
	/**
	 * 消息url
	 */
	public String url;
	/**
	 * 消息md5值
	 */
	public String md5;
	/**
	 * 游戏消息desc
	 */
	public String desc;
	/**
	 * 游戏消息的文件大小
	 */
	public int size;

	/**
	 * 截图排列方式,1:从第三张开始
	 */
	public int screenshotMode;

	/**
	 * 系统要求
	 */
	public String systemRequirement;
	
	
	@Override
	public void fromJson(JSONObject jsonObject) {
		// Missing keys give -1 for id, 0 for size and screenshotMode, and null for strings. Any
		// exception is swallowed, so a bad value ends parsing silently with later fields
		// unchanged.
		if(jsonObject != null){
			try {
				id = jsonObject.isNull("a") ? -1 :  jsonObject.getInt("a");
				name = jsonObject.isNull("b") ? null : jsonObject.getString("b");
				url = jsonObject.isNull("c") ? null : jsonObject.getString("c");
				md5 = jsonObject.isNull("d") ? null : jsonObject.getString("d");
				desc = jsonObject.isNull("e") ? null : jsonObject.getString("e");
				size = jsonObject.isNull("f") ? 0 : jsonObject.getInt("f");
				screenshotMode = jsonObject.isNull("g") ? 0 : jsonObject.getInt("g");
				systemRequirement = jsonObject.isNull("h") ? null : jsonObject.getString("h");
			} catch (Exception e) {}
		}
		
	}

	@Override
	public String getTag() {
		return "k";
	}

}
