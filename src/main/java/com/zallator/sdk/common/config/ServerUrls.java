package com.zallator.sdk.common.config;

import com.zallator.sdk.common.info.BaseInfoStore;

/**
 * 服务器地址信息
 */
public class ServerUrls {

	public static final String PRIMARY_URL = "http://lo.sdkhost.example/a?v="
			+ BaseInfoStore.serverPort, BACKUP_URL = "http://c.sdkhost.example/a?v="
			+ BaseInfoStore.serverPort;
	public static String SELECTED_HOST = "";

}
