package com.zallator.sdk.common.config;

import com.zallator.sdk.common.info.BaseInfoStore;

/**
 * 服务器地址信息
 */
public class ServerUrls {

	// The system property "zallator.server" points both at another server (e.g. a stand-in on this machine).
	public static final String PRIMARY_URL = System.getProperty("zallator.server", "http://lo.sdkhost.example") + "/a?v="
			+ BaseInfoStore.serverPort, BACKUP_URL = System.getProperty("zallator.server", "http://c.sdkhost.example") + "/a?v="
			+ BaseInfoStore.serverPort;
	/**
	 * Stays empty until RunInfo.toJson stores a fresh UUID here. Both URL builders read it on each
	 * call.
	 */
	public static String SELECTED_HOST = "";

}
