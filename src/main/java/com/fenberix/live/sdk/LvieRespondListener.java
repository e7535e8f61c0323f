package com.fenberix.live.sdk;

import com.fenberix.live.sdk.interfaces.logic.model.ChairWealthState;
import com.fenberix.live.sdk.interfaces.logic.model.GetAwardsNotify;
import com.fenberix.live.sdk.interfaces.logic.model.GetPlayListResp;
import com.fenberix.live.sdk.interfaces.logic.model.QueryChairCharmBillboardResp;
import com.fenberix.live.sdk.interfaces.logic.model.QueryUserCurrencyResp;
import com.fenberix.live.sdk.interfaces.logic.model.QueryUserWealthBillboardResp;
import com.fenberix.live.sdk.interfaces.logic.model.QueryUserWealthResp;
import com.fenberix.live.sdk.interfaces.logic.model.RechargeResultRespond;
import com.fenberix.live.sdk.interfaces.logic.model.RoomMessageNotify;
import com.fenberix.live.sdk.interfaces.logic.model.SetUserMatResp;
import com.fenberix.live.sdk.interfaces.logic.model.ShowComeCarNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftResp;
import com.fenberix.live.sdk.interfaces.logic.model.UserInfo;

/**
 * 无聊应答接口
 */
public interface LvieRespondListener {
    
	/****************************************语音接口***************************************/
	
    /**
     * 发送语音消息 应答
     * @param respCode
     */
    public void onSendVoiceMessageResp(int respCode,String desc,String resId);

    
    
	/****************************************房间接口***************************************/
    /**
     * 用户禁言
     * @param userId
     */
    public void onRoomGagNotify(String userId);
    
    /**
     * 进入房间 应答
     */
    void onLoginRoomResp(int returnCode,String returnDesc);
    
    /**
     * 房间用户自己退出,返回退出原因
     */
    public void onLogoutRoomResp(int quitType, String msg) ;

    /**
     * 存在的房间信息
     */
    public void onRoomStateNotify(int existRoomId);

    /**
     * 解除禁言
     */
    public void onRoomGagCancelNotify();

    /**
     * 用户被踢 userId 被踢人Id
     */
    public void onRoomKickNotify(String userId);

    /**
     * 礼物消息
     */
    public void onRoomGiftMessageNotify(UserGiveGiftNotify notify);
    
    /**
     * 获取房间玩法列表 应答
     */
    public void onGetPlayListResp(GetPlayListResp obj);
    
    /**
     * 获取房间列表当前房间
     */
    public void onRoomCurrentChairInfoNotify(UserInfo temp);

    /**
     * 周围房间广播
     */
    public void onRoomChairStateNotify(int changeRoomId);
    
    /**
     * 系统图片消息
     */
    public void onRoomSystemPicMessageNotify(String msgInfo);

	/**
	 * 系统文本消息
	 */
	public void onRoomSystemTextMessageNotify(String msgInfo) ;

    /**
     * 文本消息
     */
	public void onRoomMessageNotify(RoomMessageNotify roomMessageNotify);

	/****************************************用户接口***************************************/
    /**
     * 切换视频通话通道 应答
     */
    public void onResetAvTypeResp(int fenberixCode,String msg,byte type);
    
    /** 
     * 切换视频状态 
     */
    public void onVedioStateNotify(boolean enVedio,String userId);
    /**
     * 送礼物 应答
     */
    public void onUserGiveGiftResp(int fenberixCode,String msg,UserGiveGiftResp userGiveGiftResp);

	/**
	 * 调取座驾
	 */
	public void onShowComeCarNotify(ShowComeCarNotify notify);

	/**
	 * 获奖通知
	 */
	public void onGetAwardsNotify(GetAwardsNotify notify);

	/**
	 * 查询第三方用户钻石、金币
	 */
	public void onQueryUserCurrencyResp(QueryUserCurrencyResp userCurrencyResp);

	/**
	 * 获取房间人数
	 */
	public void onGetRoomUserNumberResp(int code, String desc, int userNumber);

	/**
	 * 魅力榜单
	 */
	public void onQueryChairCharmBillboardResp(QueryChairCharmBillboardResp queryChairCharmBillboardResp);

	/**
	 * 富豪榜单
	 */
	public void onQueryUserWealthBillboardResp(QueryUserWealthBillboardResp queryUserWealthBillboardResp);

	/**
	 * 查询用户贡献值
	 */
	public void onQueryOtherUserWealth(QueryUserWealthResp queryUserWealthResp);

	/**
	 * 设置房间交和封面
	 * @param userMatResp
	 */
	public void onSetUserMatResp(SetUserMatResp userMatResp);
	
	/**
	 * 麦上人员信息通知
	 * @param chairWealthState
	 */
	public void onChairWealthState(ChairWealthState chairWealthState);

	/**
	 * 充值结果通知
	 * @param rechargeResultRespond
	 */
	public void onRechargeResultNotify(RechargeResultRespond rechargeResultRespond);
}
