/*
 * Receives the server's configuration through fromJson: game contact details, web links, billing
 * SMS data, switches for optional features, support pages and app credentials. Keys run "a" to "z"
 * in field order and then continue as "a1", "b1" and "c1". The four session fields at the end are
 * never assigned by fromJson and are left for other code to set. The class only parses JSON and
 * never produces it.
 */
package cn.solvario.sdk.model;

import org.json.JSONObject;

/**
 * 基本数据
 */
public class BasicDate implements JsonModel {
	/**
	 * 游戏管理员热线
	 */
	public String gmHotline;
	/**
	 * 游戏管理员QQ
	 */
	public String gmQQ;
	/**
	 * 游戏官网的WAP地址
	 */
	public String gameWapUrl;
	/**
	 * CMGE官网的WAP地址
	 */
	public String cmgeWapUrl;
	/**
	 * CMGE的热线电话
	 */
	public String cmgeHotline;
	/**
	 * CMGE的QQ
	 */
	public String cmgeQQ;
	/**
	 * 游戏的论坛
	 */
	public String gameBBS;
	/**
	 * 游戏攻略
	 */
	public String gameGuides;
	/**
	 * 渠道计费短信
	 */
	public String channelSms;
	/**
	 * 渠道计费命令
	 */
	public String command;
	
	/**
	 * 渠道接受短信的主机/端口号
	 */
	public String sendToAddress; 
	/**
	 * 斗玩地址
	 */
	public String solvaRioUri;
	/**
	 * 游戏大厅背景URL
	 */
	public String backgroundUrl;
	/**
	 * 是否显示cmge运营商SDK
	 */
	public int showCmge = 0;
	/**
	 * 是否显示ad,1:显示，0：不显示
	 */
	public int showAd = 0;
	/**
	 * 
	 * wifi下载状态,0:wifi下正常下载，1：wifi下自动下载，2：wifi下不下载
	 */
	public int wifiDownload = 0;
	/**
	 * 电信sdk状态
	 * 0,不显示，1，显示
	 */
	public int telecomSdk = 0;
	
	/**
	 * 金市支付       0,关闭，1，打开
	 */
	public int jinsiSdk = 0;

	/** 帐号校验地址 */
	public String accountUrl;
	/** 游戏校验地址 */
	public String gameUrl;
	/** 服务协议页 */
	public String protocolUrl;
	/** 隐私条款页 */
	public String privacyUrl;
	/** 联系方式 */
	public String contactPrimary;
	public String contactSecondary;
	/** 是否自动展开悬浮菜单,1:展开 */
	public int autoShowMenu = 0;
	/** 支持的银行卡 */
	public String bankList;
	/** 更新信息 */
	public String updateInfo;
	public String appId;
	public String appKey;
	/** Filled by the account and session checks, not by the server's config. */
	public String sessionKey;
	public String sessionSecret;
	public String sessionId;
	public String fingerprint;

	@Override
	public void fromJson(JSONObject jsonObject) {
		// A null argument leaves all fields as they were. Missing or JSON-null string keys become
		// null, and integer switches become 0, the same as their initial values. If a value fails
		// to convert, the swallowed exception stops parsing there and every later field keeps its
		// previous value.
		if(jsonObject != null){
			try {
				gmHotline = jsonObject.isNull("a") ? null : jsonObject
						.getString("a");
				gmQQ = jsonObject.isNull("b") ? null : jsonObject.getString("b");
				gameWapUrl = jsonObject.isNull("c") ? null : jsonObject
						.getString("c");
				cmgeWapUrl = jsonObject.isNull("d") ? null : jsonObject
						.getString("d");
				cmgeHotline = jsonObject.isNull("e") ? null : jsonObject
						.getString("e");
				cmgeQQ = jsonObject.isNull("f") ? null : jsonObject.getString("f");
				gameBBS = jsonObject.isNull("g") ? null : jsonObject.getString("g");
				gameGuides = jsonObject.isNull("h") ? null : jsonObject
						.getString("h");
				channelSms = jsonObject.isNull("i") ? null : jsonObject
						.getString("i");
				command = jsonObject.isNull("j") ? null : jsonObject
						.getString("j");
				sendToAddress = jsonObject.isNull("k") ? null : jsonObject
						.getString("k");
				solvaRioUri = jsonObject.isNull("l") ? null : jsonObject
						.getString("l");
				backgroundUrl = jsonObject.isNull("m") ? null : jsonObject
						.getString("m");
				showCmge = jsonObject.isNull("n") ? 0 : jsonObject.getInt("n");
				
				showAd = jsonObject.isNull("o") ? 0 : jsonObject.getInt("o");
				wifiDownload = jsonObject.isNull("p") ? 0 : jsonObject.getInt("p");
				telecomSdk = jsonObject.isNull("q") ? 0 : jsonObject.getInt("q");
				jinsiSdk = jsonObject.isNull("r") ? 0 : jsonObject.getInt("r");
				accountUrl = jsonObject.isNull("s") ? null : jsonObject.getString("s");
				gameUrl = jsonObject.isNull("t") ? null : jsonObject.getString("t");
				protocolUrl = jsonObject.isNull("u") ? null : jsonObject.getString("u");
				privacyUrl = jsonObject.isNull("v") ? null : jsonObject.getString("v");
				contactPrimary = jsonObject.isNull("w") ? null : jsonObject.getString("w");
				contactSecondary = jsonObject.isNull("x") ? null : jsonObject.getString("x");
				autoShowMenu = jsonObject.isNull("y") ? 0 : jsonObject.getInt("y");
				bankList = jsonObject.isNull("z") ? null : jsonObject.getString("z");
				// The alphabet runs out at z, so the last three parsed fields use keys with a 1
				// suffix.
				updateInfo = jsonObject.isNull("a1") ? null : jsonObject.getString("a1");
				appId = jsonObject.isNull("b1") ? null : jsonObject.getString("b1");
				appKey = jsonObject.isNull("c1") ? null : jsonObject.getString("c1");
			} catch (Exception e) {}
		}

	}

	/**
	 * No tag is defined for this model, so callers get null rather than a key.
	 */
	@Override
	public String getTag() {
		return null;
	}

	@Override
	public String toString() {
		// Only the fields up to jinsiSdk are printed; URLs, contacts, credentials and session
		// values are left out of the text.
		return "BasicDate [gmHotline=" + gmHotline + ", gmQQ=" + gmQQ
				+ ", gameWapUrl=" + gameWapUrl + ", cmgeWapUrl=" + cmgeWapUrl
				+ ", cmgeHotline=" + cmgeHotline + ", cmgeQQ=" + cmgeQQ
				+ ", gameBBS=" + gameBBS + ", gameGuides=" + gameGuides
				+", channelSMS=" + channelSms 
				+", command=" + command 
				+ ", solvaRioUri=" + solvaRioUri + ", sendToAddress=" + sendToAddress 
				+ ", backgroundURL=" + backgroundUrl 
				+ ", showCMGE=" + showCmge+", showAd=" +  showAd + ",wifiDownload="+wifiDownload +",telecomsdk+"+telecomSdk + ",jinsiSdk+" + jinsiSdk+ "]";
	}

}
