package com.zallator.sdk.common.config;

/**
 * 请求的类型 使用枚举类管理
 */

public enum RequestType {

	/** 游戏登陆 */
	GAME_LOGIN(1),
	/** 获取自动生成的游戏账号 */
	GET_GENERATED_ACCOUNT(2),
	/** 用户登陆 */
	USER_LOGIN(3),
	/** 用户注册 */
	USER_REGISTER(4),
	/** 游戏一键注册 */
	ONE_KEY_GAME(5),
	/** 获取验证码 */
	GET_VERIFY_CODE(6),
	/** 修改密码 */
	MODIFY_PASSWORD(7),
	/** 绑定和解绑手机号 */
	BIND_UNBIND_PHONE(8),
	/** 获取更多游戏 */
	GET_MORE_GAME(9),
	/** 获取更多游戏的详情 */
	MORE_GAME_DETAIL(10),
	/** 获取更多游戏的操作 */
	MORE_GAME_OPER(11),
	/** 验证是否可用 */
	VALID_USER(12),
	/** 获取可用的支付方式 */
	GET_PAYLIST(51),
	/** 获取相关支付方式的详细信息和支付标识 */
	GET_CHARGE(52),
	/** 根据支付返回获取支付结果 */
	RETURN_CHARGERESULT(53),
	/** 获取短信支付的信息 */
	GET_SMS_CHANNELINFO(54),
	/** 获取短信支付第3方命令 */
	GET_THIRD_COMMAND(55),
	/** 快速登陆 */
	GAME_FAST_LOGIN(57),
	/**SDK后台登出*/
	GAME_QUIT(58),
	/**获取通知*/
	GET_NOTICE(62),
	/**获取礼金*/
	GET_GIFTCASH(63),
	/**获取通知操作*/
	NOTICE_OPER(64);
	
	/**
	 * The numbers have gaps (12 to 51, 58 to 62), so the code cannot be derived from ordinal().
	 */
	private int code;
	
	RequestType(int code) {
		this.code = code;
	}

	/**
	 * PRIMARY_URL already ends in a "?v=" query, so the parameters here start with "&". Example:
	 * USER_LOGIN gives PRIMARY_URL + "&r=3&z=" + SELECTED_HOST. SELECTED_HOST is read on each
	 * call. The base URL is fixed when ServerUrls loads.
	 */
	public String buildUrl() {
		return ServerUrls.PRIMARY_URL + "&r=" + code +"&z="+ServerUrls.SELECTED_HOST;
	}

	public String buildBackupUrl() {
		return ServerUrls.BACKUP_URL + "&r=" + code +"&z="+ServerUrls.SELECTED_HOST;
	}

}
