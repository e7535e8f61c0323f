/*
 * Integer what codes shared between the callback listener, which builds Messages, and the
 * handlers, which switch on Message.what. Every value here is distinct, but the sequence has gaps
 * (15, 16, 21, 27, 35–37 and 41 are unused), and two late declarations fill 28 and 40. A new code
 * must avoid every value listed, including those at the end of the class, or two handler cases
 * would collide.
 */
package com.fenberix.live.sdk.ui.logic;

/**
 * Handler 消息类型常量
 */
public class WhatType {
	/*** 绑定用户成功 */
	public static final int BINDING_SUCCEE = 0;
	/*** 绑定用户失败 */
	public static final int BINDING_FAIL = 1;
	/*** 登录房间成功 */
	public static final int LOGIN_ROOM_SUCCEE = 2;
	/*** 登录房间失败 */
	public static final int LOGIN_ROOM_FAIL = 3;
	/*** 重设av类型接口 */
	public static final int RESET_AV_TYPE_RESP = 4;
	/*** 礼物赠送成功 */
	public static final int GIVE_GIFT_SUCCEE = 5;
	/*** 礼物赠送失败 */
	public static final int GIVE_GIFT_FAIL = 6;
	/*** 系统消息接口 */
	public static final int ROOM_SYSTEM_TEXT_MESSAGE_NOTIFY = 7;
	/*** 系统消息接口 */
	public static final int ROOM_SYSTEM_PIC_MESSAGE_NOTIFY = 8;
	/*** 公屏聊天消息 */
	public static final int ROOM_MESSAGE_NOTIFY = 9;
	/*** 房间礼物通知 */
	public static final int ROOM_GIFT_MESSAGE_MESSAGE_NOTIFY = 10;
	/**
	 * Gift-wish notices, numbered right after the plain gift notice at 10.
	 */
	public static final int ROOM_GIFT_WISH_MESSAGE_NOTIFY = 11;

	/*** 断开连接通知 */
	public static final int DISCONNECTED_NOTIFY = 12;
	/*** 获取用户余额成功 */
	public static final int GET_USER_BALANCE_SUCCEE = 13;
	/*** 获取用户余额失败 */
	public static final int GET_USER_BALANCE_FAIL = 14;
	/**
	 * Jumps from 14 to 17, so 15 and 16 are unused here.
	 */
	public static final int SHOW_GIFT_TO_USER = 17;
	/*** 发送语音留言成功 */
	public static final int SEND_VOICE_MESSAGE_SUCCEE = 18;
	/*** 发送语音留言失败 */
	public static final int SEND_VOICE_MESSAGE_FAIL = 19;
	/*** SDK初始化成功 */
	public static final int SDK_INIT_COMPLETE = 20;
	/*** 音视频切换状态通告 */
	public static final int VEDIO_STATE_NOTIFY = 22;
	/*** 显示视频包 */
	public static final int SHOW_VEDIO_PIC = 23;

	/**
	 * 踢人通告
	 */
	public static final int ROOM_KICK_NOTIFY = 24;

	/**
	 * 禁言通告
	 */
	public static final int ROOM_GAG_NOTIFY = 25;

	/**
	 * 解除禁言通告
	 */
	public static final int ROOM_GAG_CANCEL_NOTIFY = 26;

	/** 播放列表数据获取 */
	public static final int GET_PLAYLIST_NOTIFY = 29;
	/** 用户财富排行榜数据获取 */
	public static final int GET_RANKLIST_NOTIFY = 30;
	/** 用勋章墙数据获取 */
	public static final int GET_MEDALLIST_NOTIFY = 31;
	/** 主播排行榜数据获取 */
	public static final int GET_CHAIRLIST_NOTIFY = 32;
	/** 跑车通告 */
	public static final int ROOM_COMME_CAR_NOTIFY = 33;
	/** 查询下一个抱麦位的用户信息回调 */
	public static final int QUERY_NEXT_CHAIR_INFO_RESP = 34;
	/** 查询其他用户：财富值，魅力值，主播魅力 */
	public static final int QUERY_OTHER_USER_WEALTH = 38;
	/** 当前抱麦位的用户信息通知 申请抱麦，抢麦成功，转让麦序成功 抱麦结束时 */
	public static final int CHAIR_INFO_NOTIFY = 39;

	/** 主播等级，福利值信息更新通告 */
	public static final int ROOM＿REV_CHAIR_WEALTH_STATE = 42;
	/** 设置用户情绪动画回调 */
	public static final int SET_USER_MAT_RESP = 43;
	/** 隐藏赠送礼物界面 */
	public static final int HIDE_GIVE_GIFT_LAYOUT = 44;
	/** 充值结果回调 */
	public static final int RECHARGE_RESULT_NOTIFY = 45;

	/**
	 * Declared last but numbered 28, inside the earlier range. The listener's chair callback posts
	 * CHAIR_INFO_NOTIFY (39) instead of this code.
	 */
	public static final int ROOM_CURRENT_CHAIR_INFO_NOTIFY = 28;
	/**
	 * Numbered 40, filling the gap between 39 and 42.
	 */
	public static final int ROOM_NORMAL_AWARDS_NOTIFY = 40;
}
