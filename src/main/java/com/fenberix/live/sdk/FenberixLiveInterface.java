/*
 * Holds the SDK's state and routes app calls to a DynamicLiveSdkProxy, which exists only after an
 * UpdateSuccessEvent arrives, so most calls do nothing until then. The constructor subscribes its
 * handlers on the default EventBus by method-name prefix, and each handler's suffix picks the
 * thread it runs on. Gift events form a chain: a GetGiftInfoEvent becomes a posted TempGift, and
 * the TempGift handler counts uses per day in TempGiftCache and strips exhausted gifts from
 * GiftCache.gifts. The room methods at the end keep mic, video and countdown state and call the
 * proxy-backed methods above.
 */
package com.fenberix.live.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.github.snowdream.android.util.Log;
import com.fenberix.live.sdk.constant.LiveConstants;
import com.fenberix.live.sdk.gift.GiftCache;
import com.fenberix.live.sdk.gift.TempGiftCache;
import com.fenberix.live.sdk.gift.protocol.GiftInfo;
import com.fenberix.live.sdk.gift.protocol.TempGift;
import com.fenberix.live.sdk.gift.queue.RevGifQueue;
import com.fenberix.live.sdk.interfaces.logic.DynamicLiveSdkProxy;
import com.fenberix.live.sdk.interfaces.logic.LiveSdkInitializer;
import com.fenberix.live.sdk.interfaces.logic.event.GetGiftInfoEvent;
import com.fenberix.live.sdk.interfaces.logic.event.MineGiftComeEvent;
import com.fenberix.live.sdk.interfaces.logic.event.UpdateGiftInfoEvent;
import com.fenberix.live.sdk.interfaces.logic.event.UpdateSuccessEvent;
import com.fenberix.live.sdk.interfaces.logic.model.CurrencyInfo;
import com.fenberix.live.sdk.interfaces.logic.model.MatInfo;
import com.fenberix.live.sdk.interfaces.logic.model.RoomInfo;
import com.fenberix.live.sdk.interfaces.logic.model.UserInfo;
import com.fenberix.live.sdk.interfaces.service.VioceService;
import com.fenberix.live.sdk.interfaces.util.TimeUtil;
import com.fenberix.live.sdk.ui.logic.LvieRespondListenerImpl;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * SDK接口类
 *
 */
public class FenberixLiveInterface {
    /**
     * Static, so all instances share it and it survives onDestroy. It is set only through
     * setVideoDefaultState, and only once the proxy exists.
     */
    public static boolean videoDefaultState = false;
    private final String logTag = "FenberixLiveInterface";
    public Long userId;
    Context context;
    /**
     * Stays null until onUpdateSuccessEventMainThread runs. Until then every null check on it
     * below turns the call into a no-op.
     */
    DynamicLiveSdkProxy liveLogic = null;

    private LiveSdkInitializer logicManager;
    RevGifQueue giftQueue;
    /**
     * Receives gift notifications from onMineGiftComeEventAsync and is handed to the gift queue
     * built in setUserId.
     */
    LvieRespondListener respondListener = new LvieRespondListenerImpl();
    public UserInfo selfUserInfo;

    UserInfo userInfo;
    public  List<RoomInfo> roomInfoList = new ArrayList<RoomInfo>();


    public String pendingText;

    public static boolean screenOffCloseAudioVideo = false;
    public static boolean audioOnlyMode = false;
    private static FenberixLiveInterface instance = null;
    private static byte[] syncLock = new byte[0];
    LvieListener listener = null;
    private String appKey;
    private int appIdNumber;
    private int channelId;
    /**
     * Filled only through setCurrencyInfoList, which keeps this same list object.
     */
    public List<CurrencyInfo> currencyInfoList = new ArrayList<CurrencyInfo>();
    private String consumptionType;

    /**
     * Passed to the proxy, and used to post the delayed initComplete callback.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new MessageHandler(this);
    private boolean autoConnect;

    public static FenberixLiveInterface getInstance() {
        return instance;
    }


    /**
     * Logging is switched off and tagged first, then the event subscriptions are made, then the
     * initializer is started and bound with the app key.
     */
    private FenberixLiveInterface(Context context, String appKey, int appIdNumber, int channelId, LvieListener listener, boolean screenOffCloseAudioVideo, boolean autoConnect) {
        Log.setEnabled(false);
        Log.setTag("live_sdk");
        Log.setPolicy(0);
        // Unregistering first keeps the object from being subscribed twice if it is already
        // registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Each name is a prefix. EventBus matches methods that start with it, and the MainThread,
        // BackgroundThread or Async ending chooses the delivery thread. Subscribing before
        // logicManager.init means an event posted while init runs can already reach these
        // handlers.
        EventBus.getDefault().register(this, "onUpdateSuccessEvent");
        EventBus.getDefault().register(this, "onTempGift");
        EventBus.getDefault().register(this, "onGetGiftInfoEvent");
        EventBus.getDefault().register(this, "onUpdateGiftInfoEvent");
        EventBus.getDefault().register(this, "onMineGiftComeEvent");

        this.context = context;
        this.appKey = appKey;
        this.appIdNumber = appIdNumber;
        this.channelId = channelId;
        this.listener = listener;
        FenberixLiveInterface.screenOffCloseAudioVideo = screenOffCloseAudioVideo;
        this.autoConnect = autoConnect;
        logicManager = LiveSdkInitializer.getInstance();
        // autoConnect is passed on unchanged here, and the same stored flag is given again to the
        // proxy when it is created.
        logicManager.init(context, autoConnect);
        logicManager.bindUser(appKey);

    }


    /**
     * Same lazy singleton pattern as FenberixLive, guarded by syncLock. Arguments passed after the
     * first call are ignored.
     */
    public static FenberixLiveInterface initInstance(Context context, String appKey, int appIdNumber, int channelId, LvieListener listener, boolean screenOffCloseAudioVideo, boolean autoConnect) {
        synchronized (syncLock) {
            if (instance == null) {
                instance = new FenberixLiveInterface(context, appKey, appIdNumber, channelId, listener, screenOffCloseAudioVideo, autoConnect);
            }
        }
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

	public String getThirdUserName() {
		// Prefers a non-empty third-party name, falls back to the nickname (which may itself be
		// null), and returns "" while userInfo is null.
		if (userInfo != null) {
			if (userInfo.getThirdUserName() != null && userInfo.getThirdUserName().length()>0) {
				return userInfo.getThirdUserName();
			}
			return userInfo.getNickName();
		}
		return "";
	}

    /**
     * liveLogic is created only here, once the update event arrives. Until then every method that
     * checks liveLogic for null silently does nothing. Reports initComplete to the listener one
     * second later on handler's thread, like its other callbacks, without holding the main thread.
     */
    public void onUpdateSuccessEventMainThread(UpdateSuccessEvent event) {
        // A new proxy is built on each such event, using the arguments stored by the constructor.
        liveLogic = new DynamicLiveSdkProxy(context, handler, appKey, appIdNumber, channelId, autoConnect);
        if (listener != null) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    listener.initComplete();
                }
            }, 1000);
        }
    }

    // 缓存礼物最新的使用次数
    public void onTempGiftBackgroundThread(TempGift tempGift) {
        // Every exception is swallowed, so a failure part-way leaves the cache in whatever state
        // it had reached.
        try {

            //1、 取出临时礼物列表
            List<TempGift> list = TempGiftCache.getTempGifts(1);
            if (list.size() > 0) {
                //2、判断列表中的第一个元素是否为当天 true-相同的日期 false-不是相同的日期
                boolean isOneDay = TimeUtil.isToday(list.get(0).getTime());
                if (!isOneDay) {
                    list.clear();
                    TempGiftCache.clearTempGifts(1);

                    if (null != liveLogic) {
                        liveLogic.getGiftInfoList(true);
                    }
                }

                //3、如果存在，更新存储的使用次数; 通过礼物ID进行判断
                if (tempGift.getUseTimes() <= 0) {
                    return;
                }

                for (TempGift temp : list) {
                    if (temp.getId().equals(tempGift.getId())) {
                        // Copies the stored count onto the incoming gift and drops the old entry,
                        // so the gift is stored only once. The break right after remove stops the
                        // for-each from going on over the changed list.
                        tempGift.setUsedTimes(temp.getUsedTimes());
                        list.remove(temp);
                        break;
                    }

                }
            } else {
                // With nothing stored, a gift without a use limit is skipped, while a gift with a
                // limit starts a new list.
                if (tempGift.getUseTimes() <= 0) {
                    return;
                }
            }

            //清空现有存储的临时礼物，重新存入新的临时礼物
            TempGiftCache.clearTempGifts(1);
            // Example: a stored entry for id 7 has 2 uses and the incoming id 7 allows 3. The
            // count becomes 3 and is saved, and the check below finds 3 >= 3 and removes gift 7
            // from GiftCache.gifts.
            tempGift.setUsedTimes(tempGift.getUsedTimes() + 1);
            list.add(tempGift);
            TempGiftCache.saveTempGifts(1, list);

            //移除使用次数已用完的礼物
            for (TempGift tG : list) {
                // Exhausted gifts are taken out of the shared in-memory list; their stored entries
                // stay in TempGiftCache.
                if (tG.getUsedTimes() >= tG.getUseTimes()) {
                    // Breaking right after remove avoids continuing the iteration over the changed
                    // list.
                    for (GiftInfo gift : GiftCache.gifts) {
                        if (tG.getId().equals(gift.getId())) {
                            GiftCache.gifts.remove(gift);
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    public void onGetGiftInfoEventAsync(GetGiftInfoEvent event) {
        Long giftid = null;
        try {
            // A null or non-numeric id leaves giftid null, and the event is ignored.
            giftid = Long.parseLong(event.getId());
        } catch (Exception ex) {
            //不处理
        }


        try {
            //1、获取礼物的ID，存储临时礼物;增加属性生成时间
            if (null != giftid) {
                // Only a gift present in GiftCache.gifts produces a TempGift, and the first
                // matching id wins.
                for (GiftInfo gift : GiftCache.gifts) {
                    if (giftid.equals(gift.getId())) {
                        TempGift tGift = new TempGift();
                        tGift.setId(giftid);
                        tGift.setTime(System.currentTimeMillis());
                        tGift.setUseTimes(gift.getUseTimes() == null ? 0 : gift.getUseTimes());
                        // Posting hands the TempGift to onTempGiftBackgroundThread on a background
                        // thread, which does the counting.
                        EventBus.getDefault().post(tGift);
                        break;
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Reapplies the stored counts to GiftCache.gifts without adding a use. A store from an earlier
     * day is cleared; otherwise exhausted gifts are removed again. Exceptions are swallowed.
     */
    public void onUpdateGiftInfoEventAsync(UpdateGiftInfoEvent event) {
        try {

            //1、 取出临时礼物列表
            List<TempGift> list = TempGiftCache.getTempGifts(1);
            if (list.size() > 0) {
                //2、判断列表中的第一个元素是否为当天 true-相同的日期 false-不是相同的日期
                boolean isOneDay = TimeUtil.isToday(list.get(0).getTime());
                if (!isOneDay) {
                    list.clear();
                    TempGiftCache.clearTempGifts(1);
                } else {
                    //移除使用次数已用完的礼物
                    for (TempGift tG : list) {
                        if (tG.getUsedTimes() >= tG.getUseTimes()) {
                            for (GiftInfo gift : GiftCache.gifts) {
                                if (tG.getId().equals(gift.getId())) {
                                    GiftCache.gifts.remove(gift);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 需主动调用，以及时释放资源。
     */
    public void onDestroy() {
        // Unsubscribing first stops events from reaching the handlers while the proxy and the
        // manager are torn down.
        EventBus.getDefault().unregister(this);
        if (null != liveLogic) {
            liveLogic.destroy();
        }
        if (logicManager != null) {
            logicManager.release();
        }
        LiveConstants.context = null;
        context = null;
        // Clearing the singleton lets initInstance build a new object. The static flags above are
        // not reset here.
        instance = null;
    }

    public void login(Long userId, String token) {
        if (null != liveLogic) {
            liveLogic.login(userId, token);
        }
    }

    public void binding(String appKey) {
        if (null != liveLogic) {
            liveLogic.bindAccount(appKey);
        }
    }

    /**
     * userId is stored and the gift queue created only when the proxy exists; otherwise the call
     * leaves all state unchanged.
     */
    public void setUserId(Long userId) {
        if (null != liveLogic) {
            this.userId = userId;
            liveLogic.loginRoom(userId);
            giftQueue = RevGifQueue.getInstance(respondListener, 20);
        }
    }

    public void logout() {
        if (null != liveLogic) {
            this.userId = null;
            liveLogic.logoutRoom();
        }
        // The queue is destroyed even when the proxy is absent, and set to null so that a later
        // setUserId builds a new one.
        if (giftQueue != null) {
            giftQueue.onDestroy();
            giftQueue = null;
        }
    }

    public void requestPlayList() {
        if (null != liveLogic) {
            liveLogic.getPlayListReq();
        }
    }

    public void sendVoiceMessage(Long toUserId, String voiceUrl, byte langType, String appkey) {
        if (null != liveLogic) {

            // Both strings are sent as UTF-8 bytes, and null stays null. UTF-8 is always supported
            // by the platform, so the catch is not reached in practice.
            try {
                byte[] byte_voiceUrl = null;
                if (voiceUrl != null) {
                    byte_voiceUrl = voiceUrl.getBytes("UTF-8");
                }
                byte[] byte_appkey = null;
                if (appkey != null) {
                    byte_appkey = appkey.getBytes("UTF-8");
                }
                liveLogic.sendText(toUserId, byte_voiceUrl, langType, byte_appkey);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    public void resetAvType(byte avType) {
        if (null != liveLogic) {
            liveLogic.resetAvType(avType);
        }
    }

    public void setVideoSurface(Surface surface, int viewId, int width, int height) {
        if (null != liveLogic) {
            liveLogic.setNativeSurface(surface, viewId, width, height);
        }
    }

    public List<GiftInfo> getGiftInfoList(boolean isForce) {
        if (null != liveLogic) {
            // An empty cache forces the request whatever the caller passed. The method returns the
            // shared cache list itself at once, with whatever it holds at that moment.
            if (GiftCache.gifts.size() == 0) {
                isForce = true;
            }
            liveLogic.getGiftInfoList(isForce);
        }
        return GiftCache.gifts;
    }

    public List<GiftInfo> getGiftCategoryList(boolean isForce) {
        if (null != liveLogic) {
            // Same force-on-empty rule as getGiftInfoList, applied to giftBuffer and the car gift
            // request.
            if (GiftCache.giftBuffer.size() == 0) {
                isForce = true;
            }
            liveLogic.getCarGiftInfoList(isForce);
        }
        return GiftCache.giftBuffer;
    }

    public void sendGift(GiftInfo cart, Integer giftId, String extraParams, String version, String thirdUserName, String reserved, String thirdToken) {
        if (null == liveLogic || cart == null) {
            return;
        }
        // Uses the value setConsumptionType last stored, or null if it was never called.
        String consumptionType = this.consumptionType;
        liveLogic.userGiveGift(String.valueOf(cart.getId()), cart.getName(),String.valueOf(cart.getVersionId()) , cart.getType(), cart.getPrice(), cart.getCheckCode(), cart.getChatMsg(), cart.getChatPicUrl(),
                cart.getCartoonType(), cart.getCartoonUrl(), cart.getVoiceUrl(), cart.getIconUrl(), cart.getCurrencyType(), cart.getCurrencyType(), giftId, extraParams, version, thirdUserName, cart.getNoticeType(), cart.getValidTime(), cart.getUseTimes(), cart.getCharmValue(), cart.getCharmValueSwitch(), consumptionType, thirdToken, cart.getExt(),cart.getBuyRequest());
    }

    public void setScreenOffCloseAudioVideo(boolean screenOffCloseAudioVideo) {
        if (null != liveLogic) {
            liveLogic.setScreenOffCloseAudioVideo(screenOffCloseAudioVideo);
        }
    }

    public void requestUserWealthBillboard(String billtype) {
        if (null != liveLogic) {
            Log.d(logTag, "UserWealthBillboard ");
            liveLogic.queryUserWealthBillboard(billtype);
        }
    }

    public void requestUserWealth(Long uId, String queryType) {
        if (null != liveLogic) {
            liveLogic.queryOtherUserWealth(uId, queryType);
        }
    }

    public List<MatInfo> getMatList(boolean isForce) {
        if (null != liveLogic) {
            // Same force-on-empty rule, applied to the mat list.
            if (GiftCache.matInfos.size() == 0) {
                isForce = true;
            }
            liveLogic.getMatInfoList(isForce);
        }
        return GiftCache.matInfos;
    }

    public void setRoomTitle(String title) {
        if (null != liveLogic) {
            liveLogic.setUserMatReq(title);
        }
    }

    public void requestRoomUserNumber() {
        if (null != liveLogic) {
            liveLogic.getChairInfo();
        }
    }

    /**
     * 要等待礼物动画效果结束，再通知上层
     *
     * @param event
     */
    public void onMineGiftComeEventAsync(final MineGiftComeEvent event) {
        // Polls every 2 ms on the async thread until the animation flag clears, so the
        // notification reaches the listener only after the running animation.
        while (LiveConstants.IS_GIFT_ANIM_ISRUNNING) {
            SystemClock.sleep(2);
        }
        respondListener.onRoomGiftMessageNotify(event.getUserGiveGiftNotify());
    }

    public void setVideoDefaultState(boolean state) {
        if (null != liveLogic) {
            // The static default changes only together with the proxy call, so before init it
            // keeps its old value.
            videoDefaultState = state;
            liveLogic.setVideoDefaultState(state);
        }
    }

    public boolean setNickname(String nickname, boolean isPackage) {
        boolean result = false;
        if (null != liveLogic) {
            // The local name fields change only when the proxy exists. The result is the proxy's
            // answer, or false before init.
            if (userInfo != null) {
                userInfo.setThirdUserName(nickname);
                userInfo.setNickName(nickname);
            }
            result = liveLogic.setThirdUserName(nickname, isPackage);
        }
        return result;
    }

    public void setVoiceEnabled(boolean openAudio) {
        if (null != liveLogic) {
            liveLogic.setCloseVedio(openAudio);
        }
    }

    public void stopVoiceService() {
        // Needs only the context, not the proxy. After onDestroy the context is null and nothing
        // happens.
        if (context != null) {
            Intent intent = new Intent(context, VioceService.class);
            context.stopService(intent);
        }
    }

    public void setConsumptionType(String consumptionType) {
        this.consumptionType = consumptionType;
    }

    public void setCurrencyInfoList(List<CurrencyInfo> currencyInfoList) {
        // Replaces the contents in place, so the list object others hold stays the same. A null
        // argument throws from addAll after the list has already been cleared.
        this.currencyInfoList.clear();
        this.currencyInfoList.addAll(currencyInfoList);
    }

    public void setRoomBlockList(List<String> block_list) {
        if (null != liveLogic) {
            liveLogic.queryUserCurrency(block_list);
        }
    }


    // The room's calls (RoomLayout), each done by the member above that does the act.

    private boolean micOpen = true;
    private boolean videoOpen = true;
    private int userNumberCountDown;

    /** Audio and video both on 10, audio only 1, video only 5, neither 6. */
    private void applyAvState() {
        // micOpen and videoOpen persist, so each toggle combines with the other flag's last value.
        // For example, closeVideo while the mic is open sends 1.
        resetAvType((byte) (micOpen ? (videoOpen ? 10 : 1) : (videoOpen ? 5 : 6)));
    }

    public void openMic() {
        micOpen = true;
        applyAvState();
    }

    public void closeMic() {
        micOpen = false;
        applyAvState();
    }

    public void openVideo() {
        videoOpen = true;
        applyAvState();
    }

    public void closeVideo() {
        videoOpen = false;
        applyAvState();
    }

    public void setAudioVideoState(byte avType) {
        resetAvType(avType);
    }

    public void setAudioVideoMode(byte avType) {
        resetAvType(avType);
    }

    public void setVideoClosed(boolean closed) {
        // The flag is passed straight through setVoiceEnabled to the proxy's setCloseVedio.
        setVoiceEnabled(closed);
    }

    public void setRemoteSurfaceView(SurfaceHolder holder) {
        // The surface is bound to view id 0 at the holder frame's current width and height.
        Rect frame = holder.getSurfaceFrame();
        setVideoSurface(holder.getSurface(), 0, frame.width(), frame.height());
    }

    /** Called once a second by the room: the room's user count is asked for every 10 s. */
    public void countDown() {
        // The counter starts at 0, so the first call takes it to -1 and asks at once. It is then
        // reset to 10, and the tenth call after that reaches 0 and asks again.
        if (--userNumberCountDown <= 0) {
            userNumberCountDown = 10;
            requestRoomUserNumber();
        }
    }

    public void queryRoomList() {
        requestPlayList();
    }

    public void requestWealthBillboard() {
        // Always asks for the "MONTH" billboard type.
        requestUserWealthBillboard("MONTH");
    }

    /** Wealth of the anchor now on the chair (2008). */
    public void queryChairWealth() {
        // Queries with selfUserInfo's Fenberix id and type "CHAIR_CHARM"; nothing is sent while
        // selfUserInfo is null.
        if (selfUserInfo != null) {
            requestUserWealth(selfUserInfo.getFenberixId(), "CHAIR_CHARM");
        }
    }

    public String getUserName() {
        return getThirdUserName();
    }

    public void sendTextMessage(Long toUserId, String text, byte langType, String ext) {
        // Text goes through the same sendText path as voice messages, with ext passed in the
        // app-key argument.
        sendVoiceMessage(toUserId, text, langType, ext);
    }

    /** A chat line; its colour (the sender's wealth medal) and the app's extra travel as the ext JSON. */
    public void sendRoomMessage(Long toFenberixId, String message, String consumeExt, String msgContentColor) {
        java.util.Map<String, String> ext = new java.util.HashMap<String, String>();
        ext.put("msgContentColor", msgContentColor);
        ext.put("consumeExt", consumeExt);
        // The map is serialised by Gson into the ext string, and langType is fixed at 0.
        sendVoiceMessage(toFenberixId, message, (byte) 0, new com.google.gson.Gson().toJson(ext));
    }
}
