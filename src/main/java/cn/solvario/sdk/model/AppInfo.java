/*
 * Holds one downloadable app record and converts it to and from a JSONObject whose single-letter
 * keys "a" to "n" follow the field order. toJson and fromJson use the same letter for each field,
 * so a record written by one can be read back by the other. The state and forceUpdate fields are
 * handled by neither method. Equality and hash code rest on productId alone, so records with the
 * same id collapse into one entry in a hash set or map.
 */
package cn.solvario.sdk.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * App应用
 */
public class AppInfo implements JsonModel,Serializable{
	/**
	 * 产品id
	 */
	public int productId;
	/**
	 * 产品名字
	 */
	public String productName;
	/**
	 * 应用大小
	 */
	public double size;
	/**
	 * icon图标地址
	 */
	public String iconUrl;
	/**
	 * 应用app key
	 */
	public String appKey;
	/**
	 * 相对地址
	 */
	public String apkUrl;
	/**
	 * 包名
	 */
	public String packageName;
	/**
	 * app状态
	 */
	public int status;
	/**
	 * app平均评分
	 */
	public double rate;
	/**
	 * page no
	 */
	public int pageNo = 1;
	/**
	 * page size
	 */
	public int pageSize = 10;
	/**
	 * version code
	 */
	public int versionCode;
	/**
	 * file md5
	 */
	public String md5;
	/**
	 * desc
	 */
	public String desc;
	/**
	 * 
		应用的几种状态S0:未安装,S1:已安装,但是游戏版本不是最新的版本,s2:已安装,已经安装了最新的版本，不要相应Click事件,s3：正在下载  ,S4:安装完成，待启动. 
	 *   
	 */
	public int state = -1;
	/**
	 * 是否是强制更新,true,代表强制更新
	 * false,代表切换渠道更新
	 */
	public boolean forceUpdate = false;
	
	
	/**
	 * The object is created before the try, so callers always get a non-null result, even if a put
	 * fails. Any exception is swallowed and only the keys written before it remain. JSONObject.put
	 * with a null value removes the key, so null strings such as md5 produce no key at all.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("a", productId);
			jsonObject.put("b", productName);
			jsonObject.put("c", size);
			jsonObject.put("d", iconUrl);
			jsonObject.put("e", appKey);
			jsonObject.put("f", apkUrl);
			jsonObject.put("g", packageName);
			jsonObject.put("h", status);
			jsonObject.put("i", rate);
			jsonObject.put("j", pageNo);
			jsonObject.put("k", pageSize);
			jsonObject.put("l", versionCode);
			jsonObject.put("m", md5);
			jsonObject.put("n", desc);
		} catch (Exception e) {
		}
		return jsonObject;
	}

	@Override
	public void fromJson(JSONObject jsonObject) {
		// A null argument leaves every field unchanged. Missing or JSON-null keys take defaults:
		// -1 for productId, 0 for the other numbers, and null for strings. This means pageNo and
		// pageSize become 0, replacing their initial 1 and 10. A value that fails to convert stops
		// parsing at that key, leaving earlier fields set and later ones as they were.
		if(jsonObject != null){
			try {
				productId = jsonObject.isNull("a") ? -1 : jsonObject.getInt("a");
				productName = jsonObject.isNull("b") ? null : jsonObject.getString("b");
				size = jsonObject.isNull("c") ? 0 : jsonObject.getDouble("c");
				iconUrl = jsonObject.isNull("d") ? null : jsonObject.getString("d");
				appKey = jsonObject.isNull("e") ? null : jsonObject.getString("e");
				apkUrl = jsonObject.isNull("f") ? null : jsonObject.getString("f");
				// The package name is trimmed, so padding around the value is dropped before it is
				// stored.
				packageName = jsonObject.isNull("g") ? null : jsonObject.getString("g").trim();
				status = jsonObject.isNull("h") ? 0 : jsonObject.getInt("h");
				rate = jsonObject.isNull("i") ? 0.0 : jsonObject.getDouble("i");
				pageNo = jsonObject.isNull("j") ? 0: jsonObject.getInt("j") ;
				pageSize = jsonObject.isNull("k") ? 0 : jsonObject.getInt("k");
				versionCode = jsonObject.isNull("l") ? 0 : jsonObject.getInt("l");
				md5 = jsonObject.isNull("m")? null : jsonObject.getString("m");
				desc = jsonObject.isNull("n")? null : jsonObject.getString("n");
			} catch (Exception e) {}
		}
		
	}

	@Override
	public String getTag() {
		return "j";
	}
	
	/**
	 * Only productId is compared, so two records with different names but the same id are equal,
	 * which matches hashCode returning the id.
	 */
	@Override
	public boolean equals(Object o) {
		return o != null && o instanceof AppInfo && ((AppInfo) o).productId == productId;
	}
	
	@Override
	public int hashCode() {
		return productId;
	}
	
	
	@Override
	public String toString() {
		return "AppInfo [productId=" + productId + ", productName="
				+ productName + ", size=" + size + " packageName=" + packageName +", versionCode="+versionCode+",desc="+desc+"]";
	}

}
