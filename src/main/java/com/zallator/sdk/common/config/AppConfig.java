/*
 * Holds process-wide settings as public static fields that any caller may overwrite at run time.
 * Login account, password, session token and channel id start empty, the debug and log flags start
 * false, and the timeouts, cache duration and retry count have numeric defaults.
 */
package com.zallator.sdk.common.config;

public class AppConfig{

	/**
	 * 游戏帐号
	 */
	public static String LOGIN_ACCOUNT = "";
	/**
	 * 游戏密码
	 */
	public static String LOGIN_PASSWORD = "";
	/**
	 * 登录成功后的凭证 
	 */
	public static String SESSION_TOKEN = "";
	/**
	 * 渠道Id
	 */
	public static String CHANNEL_ID = "";
	
	/**
	 * 第三方登录认证成功跳转地址
	 */
	public static final String WEBSITE_URL = "http://www.sina.com";

	/**
	 * 是否开启debug模式
	 */
	public static boolean DEBUG_ENABLED = false;

	/**
	 * 是否记录日志
	 */
	public static boolean LOG_ENABLED = false;

	/**
	 * 网络请求超时时间
	 */
	public static int CONNECT_TIMEOUT = 30;
	
	public static int READ_TIMEOUT = 30;

	/**
	 * 请求缓存时长
	 */
	public static int CACHE_DURATION = 180;

	/**
	 * 请求重试数
	 */
	public static int RETRY_COUNT = 0;
	
	public static final int STATUS_ONE = 1;
	public static final int STATUS_TWO = 2;
	public static final int STATUS_THREE = 3;
	
	/**
	 * Joined into one comma-separated string with no spaces between the scopes.
	 */
	public static final String WEIBO_SCOPES = "email,"
		    + "direct_messages_read,direct_messages_write,"
		    + "friendships_groups_read,friendships_groups_write,"
		    + "statuses_to_me_read," + "follow_app_official_microblog";


}
