/*
 * Dispatches room events, sent as Messages keyed by msg.what, onto one RoomLayout, and changes its
 * views, toasts and fields directly. The RoomLayout fields read and written here are the state
 * shared between cases. Gifts take a two-step path: case 10 makes sure the icon is cached and then
 * reposts the gift as what 17. Case 17 shows the gift and starts an animation guarded by a global
 * flag, which case 44 clears. Case 3 retries a timed-out login by switching rooms, and cases 22
 * and 23 choose between a start overlay and a cached video background.
 */
package com.fenberix.live.sdk.ui.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.github.snowdream.android.util.Log;
import com.evteza.dz.zjh.utils.DzZJHPay;
import com.fenberix.live.sdk.FenberixLiveInterface;
import com.fenberix.live.sdk.constant.LiveConstants;
import com.fenberix.live.sdk.gift.queue.RevGifQueue;
import com.fenberix.live.sdk.interfaces.logic.model.ChairWealthState;
import com.fenberix.live.sdk.interfaces.logic.model.QueryUserWealthResp;
import com.fenberix.live.sdk.interfaces.logic.model.RechargeResultMsg;
import com.fenberix.live.sdk.interfaces.logic.model.RoomInfo;
import com.fenberix.live.sdk.interfaces.logic.model.RoomMessageNotify;
import com.fenberix.live.sdk.interfaces.logic.model.SetUserMatResp;
import com.fenberix.live.sdk.interfaces.logic.model.ShowComeCarNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftResp;
import com.fenberix.live.sdk.interfaces.logic.model.UserInfo;
import com.fenberix.live.sdk.interfaces.update.ConfigManager;
import com.fenberix.live.sdk.interfaces.util.NetworkUtil;
import com.fenberix.live.sdk.interfaces.util.StringUtils;
import com.fenberix.live.sdk.lib.Res;
import com.fenberix.live.sdk.ui.constants.DemoConstants;
import com.fenberix.live.sdk.ui.constants.WhoMessage;
import com.fenberix.live.sdk.ui.dialog.RechargeFailDialog;
import com.fenberix.live.sdk.ui.dialog.RechargeSuccessDialog;
import com.fenberix.live.sdk.ui.download.FileDownloadThread;
import com.fenberix.live.sdk.ui.model.ChatMessage;
import com.fenberix.live.sdk.ui.utils.FileUtil;

import java.io.File;
import java.util.Random;

/**
 * 事件处理
 */
class RoomLayoutMessageHandler extends Handler {
	
	RoomLayoutMessageHandler(RoomLayout layout){
		roomLayout = layout;
	}

	/**
	 * Layout whose views and fields every case reads or changes; set once in the constructor.
	 */
	final RoomLayout roomLayout;
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		/**
		 * 登录成功
		 */
		case 2:
			// A successful login ends any timeout retry chain, so the next timeout gets up to
			// three room switches again.
			roomLayout.reLoginCount = 0;
			if (!roomLayout.isCloseLoginRoomSucceedToast) {
				Toast.makeText(roomLayout.context, "登录房间成功.", Toast.LENGTH_SHORT).show();
			}	
			break;
		/**
		 * 登录失败
		 */
		case 3:
			// isChange becomes true only when a different room was picked; every path that leaves
			// it false resets the retry counter and shows the failure toast.
			boolean isChange = false;
			/**
			 * arg1 为 13 表示超时, 此时若有其他直播间则随机切换房间
			 */
			if (msg.arg1 == 13 && roomLayout.reLoginCount < 3) {
				// reLoginCount below 3 allows at most three switches in a row: counts 0, 1 and 2
				// pass and become 1, 2 and 3, and the fourth timeout skips this block, resets the
				// count and reports failure.
				roomLayout.reLoginCount++;
				if (roomLayout.fenberixLiveInterface != null && roomLayout.fenberixLiveInterface.roomInfoList != null && roomLayout.fenberixLiveInterface.roomInfoList.size() > 0) {
					// Works on a copy of the interface's list, so removing the current room leaves
					// roomInfoList as it is; the loop stops right after its single removal.
					roomLayout.roomList.clear();
					roomLayout.roomList.addAll(roomLayout.fenberixLiveInterface.roomInfoList);
					if (roomLayout.roomId > 0) {
						for(RoomInfo room : roomLayout.roomList){
							if (room.getRoomId().equals(roomLayout.roomId)) {
								roomLayout.roomList.remove(room);
								break;
							}
						}						
					}	
					// If the current room was the only one, listNum is 0 and no switch happens, so
					// the timeout is reported as a failure.
					int listNum = roomLayout.roomList.size();
					if (listNum > 0) {
						int position = new Random().nextInt(listNum);
						RoomInfo roomInfo = roomLayout.roomList.get(position);
						roomLayout.live_sdk_layout_menu.setVisibility(View.GONE);
						roomLayout.live_sdk_btn_change_room.setVisibility(View.GONE);
						// Hides the menu and change-room button and drops any pending what-0
						// message on mShowMenuHandler before showRoomView loads the newly picked
						// roomId.
						roomLayout.mShowMenuHandler.removeMessages(0);	
						roomLayout.roomId = roomInfo.getRoomId();
						roomLayout.showRoomView();
						isChange = true;
					}							
				} else if (roomLayout.fenberixLiveInterface != null) {
					// With no room list known, only a fresh query is sent; isChange stays false,
					// so this timeout is still reported as a failure.
					roomLayout.fenberixLiveInterface.queryRoomList();
				}
			}		
			if (!isChange) {
				roomLayout.reLoginCount = 0;
				Toast.makeText(roomLayout.context, "登录房间失败 : "+msg.obj, Toast.LENGTH_SHORT).show();
			}			
			break;
		case 4:
			int userFenberixId = msg.arg1;
			byte streamStatus = (byte)msg.arg2;
			break;
		/**
		 * 礼物成功回调
		 */
		case 5:
			if (msg.obj != null && msg.obj instanceof UserGiveGiftResp) {
				UserGiveGiftResp userGiveGiftResp = (UserGiveGiftResp)msg.obj;
				Log.d("RoomLayout", "UserGiveGiftResp : "+userGiveGiftResp);				
				// Only goods type "4" gets a purchase toast; other successful gifts are only
				// logged.
				if (userGiveGiftResp != null && "4".equals(userGiveGiftResp.getGoodsType())) {
					Toast.makeText(roomLayout.context, userGiveGiftResp.getGoodsName()+"购买成功.", Toast.LENGTH_SHORT).show();
				}							
			}
			break;
		case 6:
			int errorCode = msg.arg1;
			String errorMessage = (String)msg.obj;
			Toast.makeText(roomLayout.context, "礼物发送失败 : "+errorMessage+"(errorCode:"+errorCode+")", Toast.LENGTH_SHORT).show();
			// Error code 9 also calls DzZJHPay.doPay with the context and 0 after the failure
			// toast.
			if (errorCode == 9) {
				DzZJHPay.doPay(roomLayout.context, 0);
			}
			break;
		/**
		 * 收到房间系统文字公告消息通知
		 */
		case 7:
			Log.d("RoomLayout", "收到房间系统文字公告消息通知 : " + msg.obj);
			String systemNoticeMsg = (String)msg.obj;			
			ChatMessage chat = new ChatMessage();
			chat.setSystemNoticeMsg(systemNoticeMsg);
			chat.setNickname("系统消息");
			chat.setWhoMessage(WhoMessage.SYSTEM_MSG);
			// Caps the chat history: the oldest entry is dropped when the size exceeds 50 before
			// appending, so the list grows to 51 and then stays there (51 → 50 → 51).
			if (null != roomLayout.listItems && roomLayout.listItems.size() > 50) {
				roomLayout.listItems.removeFirst();
			}
			roomLayout.listItems.addLast(chat);					
			roomLayout.chatMessageAdapter.notifyDataSetChanged();
			// Always-scroll transcript mode keeps the newest line in view after the adapter
			// refresh; cases 9 and 18 do the same.
			roomLayout.live_sdk_list_chat_message.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			break;
		/**
		 * 收到房间系统图片公告消息通知
		 */
		case 8:
			Log.d("RoomLayout", "收到房间系统图片公告消息通知, 图片下载地址 : " + msg.obj);
			break;
		/**
		 * 收到房间聊天消息通知
		 */
		case 9:
			if (msg.obj != null && msg.obj instanceof RoomMessageNotify) {
				RoomMessageNotify roomMessageNotify = (RoomMessageNotify) msg.obj;
				Log.d("RoomLayout", "收到房间聊天消息通知 : " + roomMessageNotify.toString());
				roomLayout.dealReceiveRoomMessage(roomMessageNotify,false);
				roomLayout.chatMessageAdapter.notifyDataSetChanged();
				roomLayout.live_sdk_list_chat_message.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			}		
			break;
		/**
		 * 房间礼物消息通知
		 */
		case 10:
			if (msg.obj != null && msg.obj instanceof UserGiveGiftNotify) {
				UserGiveGiftNotify chatGift = (UserGiveGiftNotify) msg.obj;
				String url = chatGift.getChatPicUrl();
				if(roomLayout.isChairOnline ){  //主播在线时收到的礼物增加经验进度条
					int price = chatGift.getChairCharm();
					// Charm counts only while the anchor is online, which case 39 sets. Below the
					// grade's end value the bar and labels update locally, e.g. 900 + 50 with an
					// end of 1000 shows 950/1000; reaching or passing the end requests fresh chair
					// wealth instead.
					roomLayout.currentValue += price;
					if(roomLayout.gradeEndValue>roomLayout.currentValue){
						roomLayout.setSeekBar(roomLayout.gradeEndValue.intValue(),roomLayout.currentValue.intValue());
						roomLayout.live_sdk_rank_tv_exp.setText(roomLayout.currentValue+"/");
						roomLayout.live_sdk_rank_tv_exp_total.setText(roomLayout.gradeEndValue+"");						
					}else if (roomLayout.fenberixLiveInterface != null) {
						roomLayout.fenberixLiveInterface.queryChairWealth();
					}					
				}
				
				Log.d("RoomLayout", "收到房间礼物消息通知 : " + chatGift.toString());
				Bitmap iconBitmap = null;
				// The icon path is built from the URL under gift_path, the same path case 17
				// decodes; decodeFile returns null for a missing file.
				String localPath = DemoConstants.gift_path + File.separator
						+ FileUtil.getNewFileNameByUrl(url);
				try {
					iconBitmap = BitmapFactory.decodeFile(localPath);
				} catch (Exception e) {
					Log.e("RoomLayout","iconBitmap"+e.getStackTrace().toString());
				}

				// Only an uncached icon with a non-empty URL is downloaded, and only while
				// threadNum is at most 3; a value of 3 still passes and becomes 4, after which
				// downloads are refused until threadNum is lowered. A refused gift is not reposted
				// here.
				if (iconBitmap == null && url != null && url.length() > 0 && roomLayout.threadNum <= 3) {
					roomLayout.threadNum++;
					FileDownloadThread loader = new FileDownloadThread("1",
							url, localPath, new RoomLayoutMessageHandler1(this,chatGift), 0);
					loader.start();
				} else if (iconBitmap != null) {
					// A cached icon sends the gift straight to display as what 17 through
					// roomLayout.handler.
					Message message = roomLayout.handler.obtainMessage();
					message.what = 17;
					message.obj = chatGift;
					roomLayout.handler.sendMessage(message);
				}
			}										
			break;
		case 17:
			if (msg.obj != null && msg.obj instanceof UserGiveGiftNotify) {
				roomLayout.live_sdk_ll_gif_layout.setVisibility(View.VISIBLE);
				UserGiveGiftNotify chatGift = (UserGiveGiftNotify) msg.obj;
				/**
				 * 处理多倍信号，是否显示
				 */
				roomLayout.dealShowMultiplateSignal(chatGift.getTimes());

				String nickName = chatGift.getNickname();
				Integer num = chatGift.getGoodsItems();
				String url = chatGift.getChatPicUrl();

				/**
				 * 处理点送个数
				 */
				roomLayout.dealContinuousGift(chatGift);				
				/**
				 * 处理礼物个数计数
				 */
				roomLayout.dealCountTime(num);

				Bitmap iconBitmap = null;
				String localPath = DemoConstants.gift_path + File.separator
						+ FileUtil.getNewFileNameByUrl(url);

				try {
					iconBitmap = BitmapFactory.decodeFile(localPath);
				} catch (Exception e) {
					Log.e("RoomLayout","iconBitmap"+e.getStackTrace().toString());
				}
				// Labels are set only when their value is present, so a null nickname, count or
				// icon leaves the previous gift's value on screen.
				if (nickName != null) {
					roomLayout.live_sdk_tv_nickname.setText(nickName + "送");
				}
				if (num != null) {
					roomLayout.live_sdk_tv_gif_count.setText(num + "个");
				}
				if (iconBitmap != null) {
					roomLayout.live_sdk_iv_gif_show.setImageBitmap(iconBitmap);
				}

				/**
				 * 正在播放动画为false,才开始播放动画
				 */
				if (!LiveConstants.IS_GIFT_ANIM_ISRUNNING) {
					// The static flag is set before the animation starts, so a gift that arrives
					// mid-animation updates the labels above but does not restart it; case 44
					// clears the flag.
					LiveConstants.IS_GIFT_ANIM_ISRUNNING = true;
					roomLayout.live_sdk_ll_gif_layout.setAnimation(roomLayout.showGifAnim);
					roomLayout.showGifAnim.setDuration(1500);
					roomLayout.showGifAnim.start();
					// The listener is attached after start() and is given this gift.
					roomLayout.showGifAnim.setAnimationListener(new RoomLayoutMessageHandler2(this,chatGift));
						
				}			
			}
			break;
		/**
		 * 语音留言发送成功
		 */
		case 18:
			// isUploadVoice is cleared on both success and failure (case 19).
			roomLayout.isUploadVoice = false;
			String voiceUrl = (String) msg.obj;
			// Builds a local chat entry for the user's own voice message from the uploaded URL:
			// act 0, message type 1, and the duration text from mVoiceDuration truncated to int.
			RoomMessageNotify voiceNotify = new RoomMessageNotify();
			voiceNotify.setAct((byte) 0);
			voiceNotify.setMessageType(1);
			voiceNotify.setRichUrl(voiceUrl);
			if (roomLayout.fenberixLiveInterface != null) {
				// The nickname is refreshed from the interface when one exists; otherwise the last
				// stored myUserName is used.
				roomLayout.myUserName = roomLayout.fenberixLiveInterface.getUserName();
			}			
			voiceNotify.setNickname(roomLayout.myUserName);

			String timeString = roomLayout.getVoiceDurationString((int) roomLayout.mVoiceDuration);
			voiceNotify.setVoiceDuration(timeString);
			roomLayout.dealReceiveRoomMessage(voiceNotify,true);
			roomLayout.chatMessageAdapter.notifyDataSetChanged();
			roomLayout.live_sdk_list_chat_message.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			break;
		/**
		 * 语音留言发送失败
		 */
		case 19:
			String errorMsg = (String) msg.obj;
			Toast.makeText(roomLayout.context, "语音留言发送失败 : "+errorMsg, Toast.LENGTH_SHORT).show();
			roomLayout.isUploadVoice = false;
			break;
		/**
		 * 收到视频开关通知
		 */
		case 22:
			// arg1 0 takes the closed-video branch, which ends with its own break; any other arg1
			// shows the surface view and hides the start overlay.
			if (msg.arg1 == 0) {
				// The start overlay is chosen first. Network type 3 always shows it with the
				// default background; otherwise, with videoDefaultState on, isCloseVideo decides;
				// in every other case the overlay is hidden.
				if (NetworkUtil.getNetworkType(roomLayout.context) == 3) {			
					roomLayout.live_sdk_layout_start.setVisibility(View.VISIBLE);
					roomLayout.live_sdk_layout_video.setBackgroundResource(Res.drawable.live_sdk_video_bg);
				} else if (FenberixLiveInterface.videoDefaultState) {
					if (roomLayout.isCloseVideo) {
						roomLayout.live_sdk_layout_start.setVisibility(View.VISIBLE);
						roomLayout.live_sdk_layout_video.setBackgroundResource(Res.drawable.live_sdk_video_bg);
					} else {
						roomLayout.live_sdk_layout_start.setVisibility(View.GONE);
					}				
				}  else {
					roomLayout.live_sdk_layout_start.setVisibility(View.GONE);
				}
				String url = (String) msg.obj;
				roomLayout.live_sdk_surface_view.setVisibility(View.GONE);			
				if (roomLayout.fenberixLiveInterface != null) {
					roomLayout.fenberixLiveInterface.setVideoClosed(true);
				}			
				// The background is cached under the config cache path, keyed by its URL. A
				// missing file starts a download with a RoomLayoutMessageHandler3 callback, and a
				// cached image is applied only while the start overlay is hidden.
				String backUrl = ConfigManager.getInstance().getCachePath()+File.separator+FileUtil.getNewFileNameByUrl(url);
				Bitmap bitmap = null;
				try {
					bitmap = BitmapFactory.decodeFile(backUrl);
				} catch (Exception e) {
				}
				if (bitmap == null && url != null && url.length() > 0) {
					FileDownloadThread loader = null;
					try {
						loader = new FileDownloadThread("", url,backUrl, new RoomLayoutMessageHandler3(this), 0);
						loader.start();
					} catch (Exception e) {
						e.printStackTrace();
					}		
				}			
				if (bitmap != null && roomLayout.live_sdk_layout_start.getVisibility() != View.VISIBLE) {
					roomLayout.live_sdk_layout_video.setBackgroundDrawable(new BitmapDrawable(bitmap));
				}	
				break;
			}
			roomLayout.live_sdk_surface_view.setVisibility(View.VISIBLE);
			roomLayout.live_sdk_layout_start.setVisibility(View.GONE);
			break;
		/**
		 * 刷新视频背景图
		 */
		case 23:
			// Repeats case 22's overlay choice but only applies a background that is already
			// cached; nothing is downloaded, and decode errors are ignored.
			if (msg.obj != null) {
				if (NetworkUtil.getNetworkType(roomLayout.context) == 3) {
					roomLayout.live_sdk_layout_start.setVisibility(View.VISIBLE);
					roomLayout.live_sdk_layout_video.setBackgroundResource(Res.drawable.live_sdk_video_bg);
				} else if (FenberixLiveInterface.videoDefaultState) {
					if (roomLayout.isCloseVideo) {
						roomLayout.live_sdk_layout_start.setVisibility(View.VISIBLE);
						roomLayout.live_sdk_layout_video.setBackgroundResource(Res.drawable.live_sdk_video_bg);
					} else {
						roomLayout.live_sdk_layout_start.setVisibility(View.GONE);
					}
				} else {
					roomLayout.live_sdk_layout_start.setVisibility(View.GONE);
				}
				String videoBgUrl = (String) msg.obj;
				String videoBgPath = ConfigManager.getInstance().getCachePath()+File.separator+FileUtil.getNewFileNameByUrl(videoBgUrl);
				try {
					Bitmap videoBgBitmap = BitmapFactory.decodeFile(videoBgPath);
					if (videoBgBitmap != null && roomLayout.live_sdk_layout_start.getVisibility() != View.VISIBLE) {
						roomLayout.live_sdk_layout_video.setBackgroundDrawable(new BitmapDrawable(videoBgBitmap));
					}
				} catch (Exception e) {
				}
			}
			break;
		/**
		 * 被踢出房间通知
		 */
		case 24:
			Toast.makeText(roomLayout.context, "亲，您已经被踢出了房间.", Toast.LENGTH_SHORT).show();
			// The reason in msg.obj is only logged; the toast always shows fixed text.
			Log.d("RoomLayout", "被踢出房间原因："+msg.obj);
			break;
		/**
		 * 被禁言通知
		 */
		case 25:
			Toast.makeText(roomLayout.context, "亲，您已经被禁言了.", Toast.LENGTH_SHORT).show();
			Log.d("RoomLayout", "被禁言原因："+msg.obj);
			break;
		case 26:
			Toast.makeText(roomLayout.context, "亲，您的禁言已经被取消了.", Toast.LENGTH_SHORT).show();
			break;
		case 33:
			if (msg.obj instanceof ShowComeCarNotify) {
				ShowComeCarNotify notify = (ShowComeCarNotify) msg.obj;
				roomLayout.showComeCarNotify(notify);
			}	
			break;
		case 38:
			if (msg.obj != null && msg.obj instanceof QueryUserWealthResp) {
				QueryUserWealthResp queryUserWealthResp = (QueryUserWealthResp)msg.obj;
				roomLayout.dealQueryOtherUserWealth(queryUserWealthResp);
			}
			break;
		case 39:
			if (msg.obj instanceof UserInfo) {
				UserInfo chairLoginInfo = (UserInfo) msg.obj;
				
				if (roomLayout.live_sdk_rl_chair_msg != null) {
					roomLayout.live_sdk_rl_chair_msg.setVisibility(View.VISIBLE);
				}
				
				// 主播用户上线
				roomLayout.isChairOnline = true;
				
				String anchorName = chairLoginInfo.getNickName();
				
				if (StringUtils.isNotEmpty(anchorName)) {
					roomLayout.live_sdk_rank_tv_anchor_name.setText("主播："+anchorName);
				}
				
				// isChairOnline, set just above, gates the experience bar updates in case 10; the
				// anchor's CHAIR_CHARM wealth is then requested through queryOtherUserWealth.
				roomLayout.queryOtherUserWealth(chairLoginInfo, "CHAIR_CHARM");					
			}
			break;
		case 42:
			if (msg.obj instanceof ChairWealthState) {
				ChairWealthState chairQueryResp = (ChairWealthState) msg.obj;
				
			}			
			break;
		case 43:
			if (msg.obj instanceof SetUserMatResp) {
				SetUserMatResp resp = (SetUserMatResp)msg.obj;				
				// Success requires an exact match with RESULT_REQ_OK; any other result shows the
				// message from the response.
				if (LiveConstants.RESULT_REQ_OK.equals(resp.getResult())) {			
					Toast.makeText(roomLayout.context, "更换座驾成功.", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(roomLayout.context, "更换座驾失败:"+resp.getMsg(), Toast.LENGTH_SHORT).show();
				}				
			}	
			
			break;
		/**
		 * 礼物动画结束, 隐藏礼物展示
		 */
		case 44:
			// Hides the multiplier views and the gift layout, then clears the global animation
			// flag so the next what-17 gift can animate.
			roomLayout.live_sdk_multiple_sinal.setVisibility(View.GONE);
			roomLayout.live_sdk_multiple_10_position.setVisibility(View.GONE);
			roomLayout.live_sdk_multiple_1_position.setVisibility(View.GONE);
			roomLayout.live_sdk_ll_gif_layout.setVisibility(View.INVISIBLE);
			LiveConstants.IS_GIFT_ANIM_ISRUNNING = false;
			if (msg.obj instanceof UserGiveGiftNotify) {
				UserGiveGiftNotify notify = (UserGiveGiftNotify) msg.obj;
				
				// RevGifQueue.isOpenQueue is set true only when the finished gift was sent by the
				// current user.
				if (roomLayout.userInfo != null && notify.getFenberixId().equals(roomLayout.userInfo.getFenberixId())) {				
					RevGifQueue.isOpenQueue = true;
				}				
			}		
			break;
		case 45:
			try {
				RechargeResultMsg resultMsg = (RechargeResultMsg)msg.obj;
				// rechargeResultHintType 0 shows dialogs, 1 shows toasts, and any other value
				// shows nothing; result "0" means success. A null or wrongly typed msg.obj throws
				// inside the try and is dropped without notice.
				if (roomLayout.rechargeResultHintType == 0) {
					if ("0".equals(resultMsg.getResult())) {		    			
						new RechargeSuccessDialog(roomLayout.context,resultMsg.getAmount()).show();
					} else {
						new RechargeFailDialog(roomLayout.context,resultMsg.getTransactionId(),resultMsg.getMsg()).show();
					} 
				} else if (roomLayout.rechargeResultHintType == 1) {
					if ("0".equals(resultMsg.getResult())) {	//成功
						Toast.makeText(roomLayout.context, "充值成功.", Toast.LENGTH_SHORT).show();
					} else {//失败
						Toast.makeText(roomLayout.context, "充值失败:"+resultMsg.getMsg(), Toast.LENGTH_SHORT).show();
					} 
				}							
			} catch (Exception e) {
				
			}		
			break;
		default:
			break;
		}						

	}

}
