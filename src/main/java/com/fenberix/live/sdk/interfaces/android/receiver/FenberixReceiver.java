package com.fenberix.live.sdk.interfaces.android.receiver;

import de.greenrobot.event.EventBus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.github.snowdream.android.util.Log;
import com.fenberix.live.sdk.constant.CallStateType;
import com.fenberix.live.sdk.constant.LiveConstants;
import com.fenberix.live.sdk.interfaces.loader.DexLoaderHelper;
import com.fenberix.live.sdk.interfaces.logic.event.TelephonyStateEvent;
import com.fenberix.live.sdk.interfaces.logic.model.LocalStroeUpdateInfo;
import com.fenberix.live.sdk.interfaces.update.ConfigManager;
import com.fenberix.live.sdk.interfaces.util.LocalStoreUtils;
import com.fenberix.live.sdk.interfaces.util.StringUtils;

import java.lang.reflect.Method;

/**
 * android动态加载广播接收器
 */
public class FenberixReceiver extends BroadcastReceiver {

    private final String tag = "FenberixReceiver";

    private static final byte[] lock = new byte[0];

    /**
     * 接收器动态加载具体实现对象
     */
    private Object receiverImpl;

    /**
     * Forwards every broadcast to the dynamically loaded implementation first, then posts
     * call-state events itself. A load or invoke failure is only logged and does not stop the
     * events.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(tag, "onReceive...");
        /* 动态加载接收器实现广播 */
        try {
            Object implInstance = loadReceiverImpl(context);
            if (implInstance != null) {
            	// getDeclaredMethod only searches the implementation's own class, so onReceive
            	// must be declared there, not inherited.
            	Method method = implInstance.getClass().getDeclaredMethod("onReceive",BroadcastReceiver.class, Context.class, Intent.class); 
               method.invoke(implInstance,this, context, intent);
            }
        } catch (Exception e) {
            Log.e(tag, "dynamic load onReceive failure.exception:" +e.getMessage());
        }

        // An intent without an action throws here.
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            Log.d(tag, "call out...");
            EventBus.getDefault().post(new TelephonyStateEvent(CallStateType.OUTCALL));
        } else if(intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            /*手机通话状态监听*/
            TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // Off-hook falls to default, so only idle and ringing post an event.
            switch (telephony.getCallState()) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.d(tag, "call ringOff...");
                    EventBus.getDefault().post(new TelephonyStateEvent(CallStateType.RINGOFF));
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.d(tag, "in call...");
                    EventBus.getDefault().post(new TelephonyStateEvent(CallStateType.INCALL));
                    break;
                default:
                    Log.d(tag, "call state:" +telephony.getCallState());
                    break;
            }
        }
    }

    /**
     * 加载接收器实现
     * @param context android上下文
     * @return 接收器实现对象
     */
    public Object loadReceiverImpl(Context context) {
        // The lock is static but receiverImpl is per instance, so each receiver object loads its
        // own implementation. The lock only serializes loading.
        synchronized(lock) {
            if (receiverImpl == null) {
                try{
                    // With no update URL nothing is loaded and null is returned. The next
                    // broadcast tries again.
                    if(ConfigManager.getInstance().getUpdateUrl()!=null){
                        //查询本地是否有下载最新动态包,有:延后加载，没有:取assets包，默认加载
                    	LocalStroeUpdateInfo storeInfo = LocalStoreUtils.readLocalUpdateInfo(ConfigManager.getInstance().getVersionInfoFileName(),ConfigManager.getInstance().getServerUrl());
                    	if(storeInfo != null && StringUtils.isNotEmpty(storeInfo.getVerSionName()) && storeInfo.getVerSionNumber()!=null){
                    		// Only a stored version number above 134 replaces the default jar
                    		// name, and that change to LiveConstants.jarFileName is global.
                    		if(134 < storeInfo.getVerSionNumber()){
                    			LiveConstants.jarFileName = storeInfo.getVerSionName();
                    		}
                    	}
                        // DexLoaderHelper caches its loader, so the first jar name it is given
                        // stays in use for the whole process.
                        ClassLoader classLoader = DexLoaderHelper.getClassLoader(context, LiveConstants.jarFileName, ConfigManager.getInstance().getSigDir());
                        receiverImpl = classLoader.loadClass("com.fenberix.live.sdk.receiver.FenberixReceiverImpl").newInstance();
                    }
                } catch (Exception e) {
                    Log.e(tag, "dynamic load receiver instance failure.exception:" + e.getMessage());
                }
            }
        }
        return receiverImpl;
    }
}
