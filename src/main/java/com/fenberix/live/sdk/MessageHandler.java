/*
 * Routes messages sent to the live SDK's handler to the listeners of the shared
 * FenberixLiveInterface, choosing the branch by msg.what. Most cases read a JSON string from
 * msg.obj, parse it with Gson into a response model and hand it to respondListener. The others
 * take arg1 as a result code or state. Along the way several cases write shared state: userInfo,
 * userId, pendingText, selfUserInfo and roomInfoList on liveSdk, and the static lists in
 * GiftCache. All of this runs inside handleMessage, so these writes happen on the Looper thread
 * the handler is bound to. Many cases catch parse errors and print them, so a bad payload drops
 * only that one message.
 */
package com.fenberix.live.sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.github.snowdream.android.util.Log;
import com.google.gson.Gson;
import com.fenberix.live.sdk.constant.LiveConstants;
import com.fenberix.live.sdk.gift.GiftCache;
import com.fenberix.live.sdk.gift.protocol.GetGiftInfoResp;
import com.fenberix.live.sdk.gift.queue.RevGifQueue;
import com.fenberix.live.sdk.interfaces.logic.download.ImageDownloadTask;
import com.fenberix.live.sdk.interfaces.logic.event.GetGiftInfoEvent;
import com.fenberix.live.sdk.interfaces.logic.event.MineGiftComeEvent;
import com.fenberix.live.sdk.interfaces.logic.event.UpdateGiftInfoEvent;
import com.fenberix.live.sdk.interfaces.logic.model.GetPlayListResp;
import com.fenberix.live.sdk.interfaces.logic.model.QueryChairCharmBillboardResp;
import com.fenberix.live.sdk.interfaces.logic.model.QueryUserCurrencyResp;
import com.fenberix.live.sdk.interfaces.logic.model.QueryUserMatResp;
import com.fenberix.live.sdk.interfaces.logic.model.QueryUserWealthBillboardResp;
import com.fenberix.live.sdk.interfaces.logic.model.QueryUserWealthResp;
import com.fenberix.live.sdk.interfaces.logic.model.RechargeResultRespond;
import com.fenberix.live.sdk.interfaces.logic.model.ResetTypeResp;
import com.fenberix.live.sdk.interfaces.logic.model.Respond;
import com.fenberix.live.sdk.interfaces.logic.model.RoomMessageNotify;
import com.fenberix.live.sdk.interfaces.logic.model.RoomTextNotify;
import com.fenberix.live.sdk.interfaces.logic.model.SetUserMatResp;
import com.fenberix.live.sdk.interfaces.logic.model.ShowComeCarNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftResp;
import com.fenberix.live.sdk.interfaces.logic.model.UserInfo;
import com.fenberix.live.sdk.interfaces.service.VioceService;
import com.fenberix.live.sdk.interfaces.update.ConfigManager;
import com.fenberix.live.sdk.interfaces.util.FileUtils;
import com.fenberix.live.sdk.interfaces.util.StringUtils;

import java.io.File;

class MessageHandler extends Handler{

	/**
	 * The SDK object shared with the caller; most cases read its listeners and read or write its
	 * fields.
	 */
	final FenberixLiveInterface liveSdk;
	
	/**
	 * The no-argument Handler constructor binds to the Looper of the constructing thread, so this
	 * must be created on a thread that has a Looper.
	 */
	MessageHandler(final FenberixLiveInterface liveSdk){
		this.liveSdk = liveSdk;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d("FenberixLiveInterface", "msg : " + msg);
		// Codes that no case matches fall through to default and are ignored.
		switch (msg.what) {

			case 1000 :{
				// With no binding listener the whole case is skipped, including the user-info
				// parse and the service start.
				if(liveSdk.listener == null)
					break;
				
				// An arg1 of 0 takes the success path, where obj holds user JSON; any other value
				// passes obj on as the error text.
				if(msg.arg1 == 0){
					// A parse or startService failure is swallowed here, so the binding response
					// and the play list request below still run.
					try {
						Gson gson = new Gson();
						liveSdk.userInfo = gson.fromJson((String)msg.obj, UserInfo.class);
						//启动 service
						if(liveSdk.context != null && liveSdk.userInfo != null){
							Intent intent = new Intent(liveSdk.context, VioceService.class);
							intent.putExtra("fenberixId", liveSdk.userInfo.getFenberixId());
							liveSdk.context.startService(intent);
						}
					}catch (Exception e) {}

					//登录成功 进行数据请求
					liveSdk.listener.onBindingResp(msg.arg1, null);
					// The play list is requested only after a successful binding, and only after
					// the listener has been told.
					liveSdk.requestPlayList();
				}else {
					liveSdk.listener.onBindingResp(msg.arg1, (String)msg.obj);
				}
				
			}break;
			
			case 1001 :{
				
				if(liveSdk.respondListener != null){

					// Any non-zero result clears liveSdk.userId before the listener sees the
					// response.
					if(msg.arg1 != 0){
						liveSdk.userId = null;
					}
					liveSdk.respondListener.onLoginRoomResp(msg.arg1, (String)msg.obj);
				}
			}break;
			
			case 1002 :{

				if(liveSdk.respondListener != null){
					liveSdk.respondListener.onLogoutRoomResp(msg.arg1, (String)msg.obj);
				}
			}break;
			
			case 1003 :{
				//解析json  
				try{
					if(liveSdk.respondListener != null){

						String jsonString = (String)msg.obj;
						int type = 0;
						String data = null;
						// The payload is split at its first "|": "2|{...}" gives type 2 and data
						// "{...}". With no "|", type stays 0 and data stays null, so the
						// text-notify branch receives null.
						int index = jsonString.indexOf("|");
						if(index != -1){
							// A non-numeric prefix throws NumberFormatException, which the outer
							// catch handles, dropping the message.
							type = Integer.valueOf(jsonString.substring(0,index));
							data = jsonString.substring(index + 1);
						}
						switch (type) {
						//群聊文本消息通知
							case 0 :{
								liveSdk.respondListener.onRoomSystemTextMessageNotify(data);
							}break;
							//群聊图片消息通知
							case 1 :{
								liveSdk.respondListener.onRoomSystemPicMessageNotify(data);
							}break;

							//礼物通知
							case 2 :{
								try {

									UserGiveGiftNotify userGiveGiftNotify = new Gson().fromJson(data, UserGiveGiftNotify.class);
									if(userGiveGiftNotify != null && userGiveGiftNotify.getGoodsItems() != null){
										// A gift from another user, or any gift while the current
										// user's id is unknown, goes to the gift queue. The
										// current user's own gift skips the queue.
										if(liveSdk.userInfo == null || liveSdk.userInfo.getFenberixId() == null || !liveSdk.userInfo.getFenberixId().equals(userGiveGiftNotify.getFenberixId())){
											if(liveSdk.giftQueue != null){
												Log.i("FenberixLiveInterface", "收到礼物通知！" + userGiveGiftNotify);
												liveSdk.giftQueue.pushGifNotify(userGiveGiftNotify);
											}
										}else{
											// For the user's own gift, the static queue flag is
											// switched off and the notify is posted on the default
											// greenrobot EventBus.
											RevGifQueue.isOpenQueue = false;
											MineGiftComeEvent mineGiftComeEvent = new MineGiftComeEvent();
											mineGiftComeEvent.setUserGiveGiftNotify(userGiveGiftNotify);
											de.greenrobot.event.EventBus.getDefault().post(mineGiftComeEvent);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}break;
							
							//座驾进场通知
							case 5 :{
								try {
									ShowComeCarNotify showComeCarNotify = new Gson().fromJson(data, ShowComeCarNotify.class);
									if(showComeCarNotify != null){
										liveSdk.respondListener.onShowComeCarNotify(showComeCarNotify);
									}
								} catch (Exception e) {
								}
							}break;
							// Any other type value is ignored.
							default:
								break;
						}
						
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}break;

			case 1004 :{
				//解析json  
				try{
					if(liveSdk.respondListener != null){
						String jsonString = (String)msg.obj;
						RoomTextNotify roomTextNotify = new Gson().fromJson(jsonString, RoomTextNotify.class);
						if(roomTextNotify != null){
							RoomMessageNotify roomMessageNotify = new RoomMessageNotify();
							roomMessageNotify.setFenberixId(roomTextNotify.getFenberixId());
							roomMessageNotify.setNickname(roomTextNotify.getNickname());
							roomMessageNotify.setToFenberixId(roomTextNotify.getToFenberixId());
							roomMessageNotify.setToNickname(roomTextNotify.getToNickname());
							roomMessageNotify.setAct(roomTextNotify.getAct());
							// Content color and head icon are read only when ext is present.
							// Otherwise they stay unset.
							roomMessageNotify.setMsgContentColor(roomTextNotify.getExt() != null ? roomTextNotify.getExt().getMsgContentColor() : null);
							if(roomTextNotify.getExt() != null){
								roomMessageNotify.setHeadIcon(roomTextNotify.getExt().getHeadUrl());
							}
							if(roomTextNotify.getExt2() != null){
								// ext2 and data arrive as byte arrays and are decoded as UTF-8.
								roomMessageNotify.setExt2(new String(roomTextNotify.getExt2(), "UTF-8"));
							}
							if(roomTextNotify.getData() != null){
								String messageText = new String(roomTextNotify.getData(), "UTF-8");
								if(messageText != null){
									// The order of the checks is safe: "@$#PIC:" never starts with
									// "@$#:" because its fourth character is 'P', so picture
									// messages reach the second branch.
									if(messageText.startsWith("@$#:")){
										//音频消息
										roomMessageNotify.setMessageType(1);
										// For example, "@$#:a.amr:5" splits into ["@$#", "a.amr",
										// "5"], which gives rich URL base + "a.amr" and duration
										// "5".
										String[] strings = messageText.split(":");
										if(strings != null){
											if(strings.length > 1){
												//设置音频链接
												String downLoadUrl = ConfigManager.getInstance().getDownloadUrl();

												if(liveSdk.liveLogic != null){
													downLoadUrl = liveSdk.liveLogic.getFileServerUrl();
												}
												roomMessageNotify.setRichUrl(downLoadUrl + strings[1]);
											}
											//时间长度
											if(strings.length > 2){
												//设置语音时长
												roomMessageNotify.setVoiceDuration(strings[2]);
											}
										}
									}else if(messageText.startsWith("@$#PIC:")){
										//图片链接
										//图片消息
										roomMessageNotify.setMessageType(2);
										// Picture links always use the configured download URL.
										// For example, "@$#PIC:p.jpg" splits into ["@$#PIC",
										// "p.jpg"].
										String[] strings = messageText.split(":");
										if(strings != null){
											if(strings.length > 1){
												//设置图片链接
												roomMessageNotify.setRichUrl(ConfigManager.getInstance().getDownloadUrl() + strings[1]);
											}
										}
									}else{
										//普通文本消息
										roomMessageNotify.setMessageType(0);
										roomMessageNotify.setMessage(messageText);
									}
									
									// The listener is called for every decoded data string, even
									// an empty one. When data is null, no notify is sent.
									liveSdk.respondListener.onRoomMessageNotify(roomMessageNotify);
								}
							}
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}break;
			
			case 1005 :{
					if(liveSdk.respondListener != null){
						// arg2 carries the user number, alongside the result in arg1 and the
						// message in obj.
						liveSdk.respondListener.onGetRoomUserNumberResp(msg.arg1, (String)msg.obj, msg.arg2);
					}
			}break;

			case 1006 : {
				try {
					if (liveSdk.respondListener != null) {
						String strRespond = (String)msg.obj;
						UserGiveGiftResp respond = new Gson().fromJson(strRespond, UserGiveGiftResp.class);
						if(respond != null){
							liveSdk.respondListener.onUserGiveGiftResp(respond.getResult(), respond.getMsg(), respond);
							// Follow-up work happens only on result 0 with a non-empty goods id.
							// Goods type "4" also refreshes the mat list, and a GetGiftInfoEvent
							// for that id is always posted.
							if(respond.getResult() == 0 && StringUtils.isNotEmpty(respond.getGoodsId())){
								// 货物为骑乘刷新骑乘信息
								if("4".equals(respond.getGoodsType())){
									liveSdk.getMatList(true);
								}
								de.greenrobot.event.EventBus.getDefault().post(new GetGiftInfoEvent(respond.getGoodsId()));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}break;
			case 1007 :{
				try {
					if (liveSdk.respondListener != null) {
						String strRespond = (String)msg.obj;
						ResetTypeResp respond = new Gson().fromJson(strRespond, ResetTypeResp.class);
						if(respond != null){
							liveSdk.respondListener.onResetAvTypeResp(respond.getResult(), respond.getMsg(),respond.getSetType());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}break;
			
			case 1008 :{
				// 1008 has no payload and only forwards the disconnect to the binding listener.
				if(liveSdk.listener != null)
					liveSdk.listener.onDisconnectedNotify();
			}
			break;
			case 2000 : {
				String json = (String)msg.obj;
				// A null or empty payload is logged as a connection failure.
				if(json !=null && json.length() > 0){
					Log.d("FenberixLiveInterface","礼物数据 : " + json);
					GetGiftInfoResp respond = new Gson().fromJson(json, GetGiftInfoResp.class);
					// A null result counts as failure. The gift cache is replaced only when the
					// list is non-null, so a missing list keeps the old gifts.
					if(respond != null && (Integer.valueOf(200).equals(respond.getResult()))){
						Log.d("FenberixLiveInterface","获取礼物信息成功");
						if(respond.getGiftInfoList() != null){
							// Clearing the cache and then adding replaces it in one pass on this
							// thread. UpdateGiftInfoEvent then tells subscribers to reload.
							GiftCache.gifts.clear();
							GiftCache.gifts.addAll(respond.getGiftInfoList());
							de.greenrobot.event.EventBus.getDefault().post(new UpdateGiftInfoEvent());
						}
					}else{
						if(respond != null){
							Log.d("FenberixLiveInterface","获取礼物信息失败 : " + respond.getMsg());
						}else{
							Log.d("FenberixLiveInterface","获取礼物信息失败 : " + "连接失败");
						}
					}
				}else{
					Log.d("FenberixLiveInterface","获取礼物信息失败 : " + "连接失败");
				}
			}
			break;
			case 2001 : {
				if(liveSdk.respondListener != null)
					if(msg.arg1 == 0){
						liveSdk.respondListener.onSendVoiceMessageResp(msg.arg1, null, (String)msg.obj);
					}else{
						liveSdk.respondListener.onSendVoiceMessageResp(msg.arg1, (String)msg.obj, null);
					}
			}
			break;
			case 2002 : {
				if(liveSdk.respondListener != null || liveSdk.listener != null){
					String json = (String)msg.obj;
					if(StringUtils.isNotEmpty(json)){
						GetPlayListResp playListResp = new Gson().fromJson(json, GetPlayListResp.class);
						// roomInfoList is replaced only by a non-empty list, so an empty or
						// missing list keeps the previous rooms. Both listeners still receive the
						// response.
						if(playListResp.getPlayList() != null && playListResp.getPlayList().size() > 0){
							liveSdk.roomInfoList.clear();
							liveSdk.roomInfoList.addAll(playListResp.getPlayList()); 
						}
						if(liveSdk.respondListener != null)
							liveSdk.respondListener.onGetPlayListResp(playListResp);
						if(liveSdk.listener != null)
							liveSdk.listener.onGetPlayListResp(playListResp);
					}
				}
			}break;
			case 2003 : {
				if(liveSdk.respondListener != null){
					if(msg.arg1 == 0){

						String pendingText = (String)msg.obj;
						// pendingText changes only for non-empty text, so an empty success keeps
						// the earlier text while the listener still gets true.
						if(StringUtils.isNotEmpty(pendingText)){
							liveSdk.pendingText = pendingText;
						}
						liveSdk.respondListener.onVedioStateNotify(true, (String)msg.obj);
					}else {
						liveSdk.respondListener.onVedioStateNotify(false, null);
					}
				}
			}
			break;
			case 2004 : {
				if(liveSdk.respondListener != null)
					liveSdk.respondListener.onRoomKickNotify((String)msg.obj);
			}break;
			case 2005 : {
				if(liveSdk.respondListener != null)
					liveSdk.respondListener.onRoomGagNotify((String)msg.obj);
			}break;
			case 2006 : {
				if(liveSdk.respondListener != null)
					liveSdk.respondListener.onRoomGagCancelNotify();
			}break;
			case 2007 : {
				if(liveSdk.respondListener != null)
					liveSdk.respondListener.onRoomChairStateNotify(msg.arg1);
			}break;
			
			
			case 2008 : {
				if(liveSdk.respondListener != null && msg.obj != null){
					String json = (String)msg.obj;
					if(StringUtils.isNotEmpty(json)){
						// liveSdk.selfUserInfo is overwritten with the parsed chair user before
						// the listener is notified.
						UserInfo userInfo = new Gson().fromJson(json, UserInfo.class); 
						liveSdk.selfUserInfo = userInfo;
						liveSdk.respondListener.onRoomCurrentChairInfoNotify(userInfo);
					}
				}
			}break;
			case 2009 : {
				//本地没有无视频图片时下载
				String startVedioText = (String)msg.obj;
				if(StringUtils.isNotEmpty(startVedioText)){
					liveSdk.pendingText = startVedioText;
					Log.d("FenberixLiveInterface","无视频初始化下载地址为:" + startVedioText);
					// The cache path is the image cache dir, a separator, and FileUtils.toFileName
					// of the text. The download below writes to this same path.
					String imgPath = ConfigManager.getInstance().getImageCacheDir() + File.separator + FileUtils.toFileName(startVedioText);
					Bitmap bitmap = null;
					try{
						// decodeFile yields null when the file is missing or cannot be decoded,
						// and that null is what starts a download.
						bitmap = BitmapFactory.decodeFile(imgPath);
					}catch (Exception e) {
					}

					if(bitmap == null){
						try {
							// The callback logs on a result of 1 and otherwise deletes imgPath, so
							// a failed download is retried the next time this message arrives.
							new ImageDownloadTask("", startVedioText,imgPath, new ImageDownloadCallback(this),0).start();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			}break;
			case 3000 : {
				Log.i("FenberixLiveInterface", "查询财富排行榜返回");
				try {
					// Like the other query responses below, this needs both a payload and
					// respondListener, and a blank JSON string is skipped.
					if(msg.obj != null && liveSdk.respondListener != null){
						String json = (String)msg.obj;
						Log.i("FenberixLiveInterface", "查询财富排行榜返回" + json);
						if(StringUtils.isNotEmpty(json)){
							QueryUserWealthBillboardResp queryUserWealthBillboardResp = new Gson().fromJson(json, QueryUserWealthBillboardResp.class);
							Log.i("FenberixLiveInterface", "查询财富排行榜返回" + queryUserWealthBillboardResp);
							liveSdk.respondListener.onQueryUserWealthBillboardResp(queryUserWealthBillboardResp);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}break;

			case 3001 : {
				Log.i("FenberixLiveInterface", "查询它用户财富值,魅力，主播魅力返回");
				try {
					if(msg.obj != null && liveSdk.respondListener != null){
						String json = (String)msg.obj;
						Log.i("FenberixLiveInterface", "查询财富排行榜返回" + json);
						if(StringUtils.isNotEmpty(json)){
							QueryUserWealthResp queryUserWealthResp = new Gson().fromJson(json, QueryUserWealthResp.class);
							liveSdk.respondListener.onQueryOtherUserWealth(queryUserWealthResp);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}break;

			case 3002 : {
				String json = (String)msg.obj;
				if(json !=null && json.length() > 0){
					GetGiftInfoResp respond = new Gson().fromJson(json, GetGiftInfoResp.class);
					// A null result counts as failure, as in the 2000 case.
					if(respond != null && (Integer.valueOf(200).equals(respond.getResult()))){
						Log.d("FenberixLiveInterface","获取座驾礼物信息成功");
						if(respond.getGiftInfoList() != null){
							// Mat gifts go into giftBuffer, a separate list from gifts. No update
							// event is posted.
							GiftCache.giftBuffer.clear();
							GiftCache.giftBuffer.addAll(respond.getGiftInfoList());
						}
					}else{
						if(respond != null){
							Log.d("FenberixLiveInterface","获取座驾礼物信息失败 : " + respond.getMsg());
						}else{
							Log.d("FenberixLiveInterface","获取座驾礼物信息失败 : " + "连接失败");
						}
					}
				}else{
					Log.d("FenberixLiveInterface","获取座驾礼物信息失败 : " + "连接失败");
				}
			}
			break;
			case 3005 : {
				Log.i("FenberixLiveInterface", "查询用户座驾使用状态返回");
				try {
					if(msg.obj != null && liveSdk.respondListener != null){
						String json = (String)msg.obj;
						Log.i("FenberixLiveInterface", "查询用户座驾使用状态返回" + json);
						if(StringUtils.isNotEmpty(json)){
							QueryUserMatResp queryUserMatResp = new Gson().fromJson(json, QueryUserMatResp.class);
							// On RESULT_REQ_OK matInfos is cleared even when mats is null, which
							// leaves it empty. Any other result keeps the old list. No listener is
							// called, though the case still requires respondListener.
							if(LiveConstants.RESULT_REQ_OK.equals(queryUserMatResp.getResult())){
								GiftCache.matInfos.clear();
								if(queryUserMatResp.getMats() != null){
									GiftCache.matInfos.addAll(queryUserMatResp.getMats());
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}break;
			case 3006 : {
				Log.i("FenberixLiveInterface", "设置用户座驾使用状态返回");
				try {
					if(msg.obj != null && liveSdk.respondListener != null){
						String json = (String)msg.obj;
						Log.i("FenberixLiveInterface", "查询主播排行榜返回" + json);
						if(StringUtils.isNotEmpty(json)){
							// The parsed mat-setting response goes straight to the listener, with
							// no change to GiftCache.
							SetUserMatResp setUserMatResp = new Gson().fromJson(json, SetUserMatResp.class);
							Log.i("FenberixLiveInterface", "查询主播排行榜返回" + setUserMatResp);
							liveSdk.respondListener.onSetUserMatResp(setUserMatResp);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}break;
			case 3003 : {
				Log.i("FenberixLiveInterface", "查询财富排行榜返回");
				try {
					if(msg.obj != null && liveSdk.respondListener != null){
						String json = (String)msg.obj;
						Log.i("FenberixLiveInterface", "查询主播排行榜返回" + json);
						if(StringUtils.isNotEmpty(json)){
							// The anchor charm billboard is parsed and forwarded unchanged.
							QueryChairCharmBillboardResp queryChairCharmBillboardResp = new Gson().fromJson(json, QueryChairCharmBillboardResp.class);
							Log.i("FenberixLiveInterface", "查询主播排行榜返回" + queryChairCharmBillboardResp);
							liveSdk.respondListener.onQueryChairCharmBillboardResp(queryChairCharmBillboardResp);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}break;

			case 3007 : {
					// arg1 is the room state value, passed on as-is.
					if(liveSdk.respondListener != null)
						liveSdk.respondListener.onRoomStateNotify(msg.arg1);
			}break;
			case 3008 : {
				try {
					if(msg.obj != null && liveSdk.respondListener != null){
						String json = (String)msg.obj;
						Log.i("FenberixLiveInterface", "查询余额回应 : " + json);
						if(StringUtils.isNotEmpty(json)){
							// The balance response is parsed and forwarded unchanged.
							QueryUserCurrencyResp queryUserCurrencyResp = new Gson().fromJson(json, QueryUserCurrencyResp.class);
							liveSdk.respondListener.onQueryUserCurrencyResp(queryUserCurrencyResp);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}break;
			case 5000 : {
				try {
					if (msg.obj != null) {
						String strRespond = (String)msg.obj;
						Respond respond = new Gson().fromJson(strRespond, Respond.class);
						// The payload is first parsed as a generic Respond to read msgType, then
						// parsed again as the specific class for type 5. Other types are ignored,
						// and every exception in this case is swallowed.
						switch (respond.getMsgType()) {
							//充值结果通知
							case 5 :{
								RechargeResultRespond rechargeResultRespond = new Gson().fromJson(strRespond, RechargeResultRespond.class);
								Log.d("FenberixLiveInterface", "rechargeResultRespond : " + rechargeResultRespond);
								if(rechargeResultRespond != null){
									liveSdk.respondListener.onRechargeResultNotify(rechargeResultRespond);
								}
							}break;
							default:
								break;
						}
					}
				} catch (Exception e) {
				}
			}break;
			default:
				break;
		}
	}
}
