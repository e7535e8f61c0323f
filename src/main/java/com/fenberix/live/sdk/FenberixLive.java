/*
 * Public entry point of the SDK. It is a singleton that forwards each call to the
 * FenberixLiveInterface singleton it creates. Build it once with the getInstance that takes
 * arguments; after that the no-argument getInstance returns the same object. onDestroy tears both
 * objects down, so a later getInstance call builds fresh ones.
 */
package com.fenberix.live.sdk;

import android.content.Context;

import com.fenberix.live.sdk.interfaces.logic.model.CurrencyInfo;
import com.fenberix.live.sdk.interfaces.logic.model.UserInfo;
import com.fenberix.live.sdk.interfaces.util.StringUtils;

import java.util.List;

/**
 * SDK对外接口
 *
 */
public class FenberixLive {

    private LvieListener mListener = null;

    private static FenberixLive mInstance = null;

    private static byte[] syncKey = new byte[0];
    
    private final String TAG = "FenberixLive";

    private FenberixLive(Context context, String appKey, int appIdNumber, int channelId, LvieListener listener, boolean screenOffCloseAudioVideo, boolean autoConnect) {
        // 初始化SDK接口
        fenberixLiveInterface = FenberixLiveInterface.initInstance(context, appKey, appIdNumber, channelId, listener, screenOffCloseAudioVideo, autoConnect);
    }

    /**
     * Field initializers run before the constructor body whatever their order in the source, so
     * this null is set first and the constructor's assignment then overwrites it.
     */
    private FenberixLiveInterface fenberixLiveInterface = null;

    /**
     * Locking on syncKey prevents two objects being created at once. Only the first call's
     * arguments are used; later calls ignore theirs and get the existing object.
     */
    public static FenberixLive getInstance(Context context, String appKey, int appIdNumber, int channelId, LvieListener listener, boolean screenOffCloseAudioVideo, boolean autoConnect) {
        synchronized (syncKey) {
            if (mInstance == null) {
                mInstance = new FenberixLive(context, appKey, appIdNumber, channelId, listener, screenOffCloseAudioVideo, autoConnect);
            }
        }
        return mInstance;
    }

    /**
     * Returns null before the first call to the argument-taking getInstance, and again after
     * onDestroy.
     */
    public static FenberixLive getInstance() {
        return mInstance;
    }

    public UserInfo getUserInfo() {
        return fenberixLiveInterface.getUserInfo();
    }

	public String getThirdUserName() {
		return fenberixLiveInterface.getThirdUserName();
	}

    public void onDestroy() {
        fenberixLiveInterface.onDestroy();
        // Clearing the reference lets the next argument-taking getInstance build a new wrapper.
        // That also builds a new interface object, because the interface's onDestroy clears its
        // own singleton too.
        mInstance = null;
    }

    public void login(Long userId, String token) {
        fenberixLiveInterface.login(userId, token);
    }

    public void binding(String appKey) {
        fenberixLiveInterface.binding(appKey);
    }

    public void setScreenOffCloseAudioVideo(boolean screenOffCloseAudioVideo) {
        fenberixLiveInterface.setScreenOffCloseAudioVideo(screenOffCloseAudioVideo);
    }

    public void setVideoDefaultState(boolean state) {
        fenberixLiveInterface.setVideoDefaultState(state);
    }

	public boolean setNickname(String nickname, boolean isPackage) {
		// A nickname that StringUtils reports as empty is refused here with false and never
		// reaches the interface.
		if (StringUtils.isEmpty(nickname)) {
			return false;
		}
		return fenberixLiveInterface.setNickname(nickname,isPackage);
	}

    public void getPlayListReq() {
        fenberixLiveInterface.requestPlayList();
    }

	public void stopVioceService() {
		fenberixLiveInterface.stopVoiceService();
	}

	/**
	 * 设置消费类型
	 * @param consumptionType
	 */
	public void setConsumptionType(String consumptionType) {
		fenberixLiveInterface.setConsumptionType(consumptionType);
	}

	/**
	 * 设置货币信息
	 * @param currencyInfoList
	 */
	public void setCurrencyInfoList(List<CurrencyInfo> currencyInfoList) {
		fenberixLiveInterface.setCurrencyInfoList(currencyInfoList);
	};
}
