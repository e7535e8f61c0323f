/*
 * Turns each callback of the viewer-side live SDK into an Android Message and posts it to a UI
 * handler, so the listener itself keeps no state beyond its log tag. Most callbacks go to the
 * handler of the static RoomLayout.mRoomView. The two billboard responses go to the handler of
 * RankListDialog.mActivity, and the currency response goes to the default EventBus. Each forward
 * first checks that its static target is non-null, so a callback that arrives while no room view
 * or dialog exists is only logged and then dropped. The what codes come from WhatType; arg1
 * usually holds a result code or a 0/1 flag, and obj holds the payload or the error text.
 */
package com.fenberix.live.sdk.ui.logic;

import de.greenrobot.event.EventBus;

import android.os.Message;

import com.github.snowdream.android.util.Log;
import com.fenberix.live.sdk.LvieRespondListener;
import com.fenberix.live.sdk.constant.LiveConstants;
import com.fenberix.live.sdk.interfaces.logic.model.ChairWealthState;
import com.fenberix.live.sdk.interfaces.logic.model.GetAwardsNotify;
import com.fenberix.live.sdk.interfaces.logic.model.GetPlayListResp;
import com.fenberix.live.sdk.interfaces.logic.model.QueryChairCharmBillboardResp;
import com.fenberix.live.sdk.interfaces.logic.model.QueryUserCurrencyResp;
import com.fenberix.live.sdk.interfaces.logic.model.QueryUserWealthBillboardResp;
import com.fenberix.live.sdk.interfaces.logic.model.QueryUserWealthResp;
import com.fenberix.live.sdk.interfaces.logic.model.RechargeResultMsg;
import com.fenberix.live.sdk.interfaces.logic.model.RechargeResultRespond;
import com.fenberix.live.sdk.interfaces.logic.model.RoomMessageNotify;
import com.fenberix.live.sdk.interfaces.logic.model.SetUserMatResp;
import com.fenberix.live.sdk.interfaces.logic.model.ShowComeCarNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftResp;
import com.fenberix.live.sdk.interfaces.logic.model.UserInfo;
import com.fenberix.live.sdk.ui.dialog.RankListDialog;
import com.fenberix.live.sdk.ui.widget.RoomLayout;

/**
 * 实现观看端的回调接口
 */
public class LvieRespondListenerImpl implements LvieRespondListener {

	/**
	 * Log tag used by most of the logging below; the recharge callback passes the same text as a
	 * literal instead.
	 */
	private final String TAG = "LvieRespondListenerImpl";

	/**
	 * 抱麦人给用户赠送礼物
	 */
	public void onUserGiveGiftResp(int result, String msg, UserGiveGiftResp userGiveGiftResp) {
		// A result of 0 means success, and the response object is posted under GIVE_GIFT_SUCCEE.
		// Any other value posts GIVE_GIFT_FAIL with the code in arg1 and the server message in
		// obj.
		if (result == 0) {
			Log.d(TAG, "onUserGiveGiftResp : " + userGiveGiftResp);
			if (null != RoomLayout.mRoomView) {
				// obtainMessage takes a pooled Message already bound to this handler, so
				// sendToTarget queues it on that handler's looper and it is handled there rather
				// than on the callback thread.
				Message message = RoomLayout.mRoomView.handler.obtainMessage(WhatType.GIVE_GIFT_SUCCEE);
				message.obj = userGiveGiftResp;
				message.sendToTarget();
			}
		} else {
			Log.d(TAG, "onUserGiveGiftResp msg : " + msg);
			if (null != RoomLayout.mRoomView) {
				Message message = RoomLayout.mRoomView.handler.obtainMessage(WhatType.GIVE_GIFT_FAIL);
				message.arg1 = result;
				message.obj = msg;
				message.sendToTarget();
			}
		}
	}

	/**
	 * 系统消息接口
	 */
	public void onRoomSystemTextMessageNotify(String message) {
		Log.d(TAG, "onRoomSystemTextMessageNotify : " + message);
		if (null != RoomLayout.mRoomView) {
			Message msg = RoomLayout.mRoomView.handler.obtainMessage(WhatType.ROOM_SYSTEM_TEXT_MESSAGE_NOTIFY);
			msg.obj = message;
			msg.sendToTarget();
		}

	}

	/**
	 * 系统消息接口
	 */
	public void onRoomSystemPicMessageNotify(String message) {
		Log.d(TAG, "onRoomSystemPicMessageNotify : " + message);
		if (null != RoomLayout.mRoomView) {
			Message msg = RoomLayout.mRoomView.handler.obtainMessage(WhatType.ROOM_SYSTEM_PIC_MESSAGE_NOTIFY);
			msg.obj = message;
			msg.sendToTarget();
		}

	}

	/**
	 * 房间公屏消息通知
	 */
	public void onRoomMessageNotify(RoomMessageNotify roomMessageNotify) {
		Log.d(TAG, "onRoomMessageNotify : " + roomMessageNotify);
		if (null != RoomLayout.mRoomView) {
			Message msg = RoomLayout.mRoomView.handler.obtainMessage(WhatType.ROOM_MESSAGE_NOTIFY);
			msg.obj = roomMessageNotify;
			msg.sendToTarget();
		}
	}

	/**
	 * 房间礼物通知
	 */
	public void onRoomGiftMessageNotify(UserGiveGiftNotify userGiveGiftNotify) {
		Log.d(TAG, "onRoomGiftMessageNotify : " + userGiveGiftNotify);
		if (null != RoomLayout.mRoomView) {
			Message msg = RoomLayout.mRoomView.handler.obtainMessage(WhatType.ROOM_GIFT_MESSAGE_MESSAGE_NOTIFY);
			msg.obj = userGiveGiftNotify;
			msg.sendToTarget();
		}
	}

	/**
	 * 切换av模式回调
	 */
	public void onResetAvTypeResp(int result, String msg, byte currentType) {
		// Only the log line depends on the result; the message below is posted either way, so the
		// handler must read arg1 (0 for success) itself.
		if (result == 0) {
			// 切换成功
			Log.d(TAG, "onResetAvTypeResp 当前类型 : " + currentType);
		} else {
			// 切换失败
			Log.d(msg, "onResetAvTypeResp msg : " + msg);
		}
		if (null != RoomLayout.mRoomView) {
			Message message = RoomLayout.mRoomView.handler.obtainMessage(WhatType.RESET_AV_TYPE_RESP);
			message.arg1 = result;
			// The byte is widened to int with its sign kept, so (byte) -1 arrives as arg2 = -1 and
			// not 255.
			message.arg2 = currentType;
			message.obj = msg;
			message.sendToTarget();
		}
	}

	/**
	 * 退出房间回调
	 */
	public void onLogoutRoomResp(int result, String msg) {
		// Only logged; nothing is forwarded to the UI on logout.
		Log.d(TAG, "result : " + result + ", msg : " + msg);
	}

	/**
	 * 登录房间回调
	 */
	public void onLoginRoomResp(int result, String msg) {
		Log.d(TAG, "result : " + result + ", msg : " + msg);
		if (result == 0) {
			Log.d(TAG, "登录房间成功");
			if (null != RoomLayout.mRoomView) {
				// Success carries no payload, so an empty message with only the what code is
				// enough.
				RoomLayout.mRoomView.handler.sendEmptyMessage(WhatType.LOGIN_ROOM_SUCCEE);
			}
		} else {
			Log.d(TAG, "登录房间失败 : " + msg);
			if (null != RoomLayout.mRoomView) {
				Message message = RoomLayout.mRoomView.handler.obtainMessage(WhatType.LOGIN_ROOM_FAIL);
				message.arg1 = result;
				message.obj = msg;
				message.sendToTarget();
			}
		}
	}

	/**
	 * 获得当前房间在线人数
	 */
	public void onGetRoomUserNumberResp(int result, String msg, int roomNumber) {
		// The count is only logged and never reaches the UI.
		if (result == 0) {
			Log.d(TAG, "当前房间在线人数 ： " + roomNumber);
		} else {
			// 失败
			Log.d(TAG, "获取当前房间在线人数失败 : " + msg);
		}
	}

	/**
	 * 发送语音留言回调
	 */
	public void onSendVoiceMessageResp(int result, String msg, String videoPath) {
		// Success posts the path of the uploaded message as obj. Failure posts only the message
		// text, with no result code in arg1, unlike the gift and login failures.
		if (result == 0) {
			// 成功
			Log.d(TAG, "语音留言发送成功");
			Log.d(TAG, "留言下载地址 ：" + videoPath);
			if (null != RoomLayout.mRoomView) {
				Message message = RoomLayout.mRoomView.handler.obtainMessage(WhatType.SEND_VOICE_MESSAGE_SUCCEE);
				message.obj = videoPath;
				message.sendToTarget();
			}
		} else {
			// 失败
			Log.d(TAG, "语音留言发送失败 : " + msg);
			if (null != RoomLayout.mRoomView) {
				Message message = RoomLayout.mRoomView.handler.obtainMessage(WhatType.SEND_VOICE_MESSAGE_FAIL);
				message.obj = msg;
				message.sendToTarget();
			}
		}
	}

	/**
	 * 获取播放列表回调
	 */
	public void onGetPlayListResp(GetPlayListResp getPlayListResp) {
		// Only logged; GET_PLAYLIST_NOTIFY is not posted from here.
		Log.d(TAG, "获取播放列表 : " + getPlayListResp);
	}

	@Override
	public void onQueryUserWealthBillboardResp(QueryUserWealthBillboardResp queryUserWealthBillboardResp) {
		Log.d(TAG, "用户财富排行榜 : " + queryUserWealthBillboardResp);
		// A null response or a null result is dropped with no UI message. The result is compared
		// with equals against LiveConstants.RESULT_REQ_OK, not by reference.
		if (null != queryUserWealthBillboardResp && null != queryUserWealthBillboardResp.getResult()) {
			Log.d(TAG, "rank : " + queryUserWealthBillboardResp);
			if (LiveConstants.RESULT_REQ_OK.equals(queryUserWealthBillboardResp.getResult())) {
				if (null != RankListDialog.mActivity) {
					// Success and failure share GET_RANKLIST_NOTIFY and differ only by arg1: 0
					// with the response in obj, or 1 with obj left null.
					Message message = RankListDialog.mActivity.handler.obtainMessage(WhatType.GET_RANKLIST_NOTIFY);
					message.arg1 = 0;
					message.obj = queryUserWealthBillboardResp;
					message.sendToTarget();
				}
			} else {
				Log.d(TAG, "查询用户财富排行榜失败 : " + queryUserWealthBillboardResp.getMsg());
				if (null != RankListDialog.mActivity) {
					Message message = RankListDialog.mActivity.handler.obtainMessage(WhatType.GET_RANKLIST_NOTIFY);
					message.arg1 = 1;
					message.sendToTarget();
				}
			}
		}
	}

	@Override
	public void onVedioStateNotify(boolean isJoin, String path) {
		// isJoin true posts arg1 = 0 with the path in obj; false posts arg1 = 1 with no path, so
		// the handler must not read obj in that case.
		if (RoomLayout.mRoomView != null) {
			if (isJoin) {
				Message msg = RoomLayout.mRoomView.handler.obtainMessage(WhatType.VEDIO_STATE_NOTIFY);
				msg.arg1 = 0;
				msg.obj = path;
				msg.sendToTarget();
			} else {
				Message msg = RoomLayout.mRoomView.handler.obtainMessage(WhatType.VEDIO_STATE_NOTIFY);
				msg.arg1 = 1;
				msg.sendToTarget();
			}
		}

	}

	public void onRoomGagNotify(String name) {
		if (null != RoomLayout.mRoomView) {
			// The name is forwarded unchanged as obj.
			Message msg = RoomLayout.mRoomView.handler.obtainMessage(WhatType.ROOM_GAG_NOTIFY);
			msg.obj = name;
			msg.sendToTarget();
		}
	}

	public void onRoomKickNotify(String name) {
		if (null != RoomLayout.mRoomView) {
			// The name is forwarded unchanged as obj under the kick code.
			Message msg = RoomLayout.mRoomView.handler.obtainMessage(WhatType.ROOM_KICK_NOTIFY);
			msg.obj = name;
			msg.sendToTarget();
		}

	}

	public void onRoomGagCancelNotify() {
		if (null != RoomLayout.mRoomView) {
			// The cancel notice carries no data, so only the what code is sent.
			RoomLayout.mRoomView.handler.sendEmptyMessage(WhatType.ROOM_GAG_CANCEL_NOTIFY);
		}

	}

	public void onRoomChairStateNotify(int code) {
	}

	@Override
	public void onRoomCurrentChairInfoNotify(UserInfo userinfo) {
		if (null != RoomLayout.mRoomView) {
			// Posted under CHAIR_INFO_NOTIFY (39), not under ROOM_CURRENT_CHAIR_INFO_NOTIFY (28).
			Message msg = RoomLayout.mRoomView.handler.obtainMessage(WhatType.CHAIR_INFO_NOTIFY);
			msg.obj = userinfo;
			msg.sendToTarget();
		}
	}

	@Override
	public void onChairWealthState(ChairWealthState state) {

	}

	@Override
	public void onQueryOtherUserWealth(QueryUserWealthResp state) {
		Log.d(TAG, "查询其他用户：财富值，魅力值，主播魅力 : " + state);
		if (null != RoomLayout.mRoomView) {
			Message msg = RoomLayout.mRoomView.handler.obtainMessage(WhatType.QUERY_OTHER_USER_WEALTH);
			msg.obj = state;
			msg.sendToTarget();
		}
	}

	@Override
	public void onGetAwardsNotify(GetAwardsNotify notify) {

	}

	@Override
	public void onShowComeCarNotify(ShowComeCarNotify showComeCarNotify) {
		if (null != RoomLayout.mRoomView) {
			Message message = RoomLayout.mRoomView.handler.obtainMessage(WhatType.ROOM_COMME_CAR_NOTIFY);
			message.obj = showComeCarNotify;
			message.sendToTarget();
		}
	}

	@Override
	public void onQueryChairCharmBillboardResp(QueryChairCharmBillboardResp queryChairCharmBillboardResp) {
		Log.d(TAG, "主播排行榜 : " + queryChairCharmBillboardResp);
		// Same shape as the wealth billboard: null input is dropped, and the outcome is signalled
		// by arg1 (0 or 1) under GET_CHAIRLIST_NOTIFY.
		if (null != queryChairCharmBillboardResp && null != queryChairCharmBillboardResp.getResult()) {
			Log.d(TAG, "rank : " + queryChairCharmBillboardResp);
			if (LiveConstants.RESULT_REQ_OK.equals(queryChairCharmBillboardResp.getResult())) {
				if (null != RankListDialog.mActivity) {
					Message message = RankListDialog.mActivity.handler.obtainMessage(WhatType.GET_CHAIRLIST_NOTIFY);
					message.arg1 = 0;
					message.obj = queryChairCharmBillboardResp;
					message.sendToTarget();
				}
			} else {
				Log.d(TAG, "主播排行榜失败 : " + queryChairCharmBillboardResp.getMsg());
				if (null != RankListDialog.mActivity) {
					Message message = RankListDialog.mActivity.handler.obtainMessage(WhatType.GET_CHAIRLIST_NOTIFY);
					message.arg1 = 1;
					message.sendToTarget();
				}
			}

		}
	}

	@Override
	public void onSetUserMatResp(final SetUserMatResp setUserMatResp) {
		if (null != RoomLayout.mRoomView) {
			Message msg = RoomLayout.mRoomView.handler.obtainMessage(WhatType.SET_USER_MAT_RESP);
			msg.obj = setUserMatResp;
			msg.sendToTarget();
		}
	}

	@Override
	public void onRoomStateNotify(int code) {

	}
	
	@Override
	public void onQueryUserCurrencyResp(QueryUserCurrencyResp queryUserCurrencyResp) {
		// Goes through the EventBus default instance rather than a handler, so only subscribers
		// registered for QueryUserCurrencyResp receive it. No room view is needed for this one.
		EventBus.getDefault().post(queryUserCurrencyResp);
	}

	
	@Override
	public void onRechargeResultNotify(RechargeResultRespond rechargeResultRespond) {
		// Returns when there is no room view or no response. Only the nested RechargeResultMsg is
		// forwarded, and a null one is skipped as well.
		if (null == RoomLayout.mRoomView || rechargeResultRespond == null) {
			return;
		}
		RechargeResultMsg rechargeResultMsg =rechargeResultRespond.getRechargeResult();
		
		if (rechargeResultMsg != null) {
			Log.d("LvieRespondListenerImpl", "rechargeResultMsg : " + rechargeResultMsg);
			Message msg = RoomLayout.mRoomView.handler.obtainMessage(WhatType.RECHARGE_RESULT_NOTIFY);
			msg.obj = rechargeResultMsg;
			msg.sendToTarget();
		}
	}
}
