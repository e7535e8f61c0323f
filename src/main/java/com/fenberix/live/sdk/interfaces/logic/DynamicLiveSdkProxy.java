/*
 * Forwards the calls of a live audio/video API, through reflection, to an SDK object whose class
 * is loaded at run time from a jar. loadSdk builds that object once under a class-wide lock and
 * caches it in sdkInstance. The constructor then replaces the cached object with the result of the
 * loaded class's getInstance. Each public method fetches the cached object through loadSdk, looks
 * up a method by name and exact parameter types, and invokes it. Failures are logged and
 * swallowed, so void methods do nothing and getters return null or false.
 */
package com.fenberix.live.sdk.interfaces.logic;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;

import com.github.snowdream.android.util.Log;
import com.fenberix.live.sdk.constant.LiveConstants;
import com.fenberix.live.sdk.interfaces.update.ConfigManager;
import com.fenberix.live.sdk.interfaces.loader.DexLoaderHelper;
import com.fenberix.live.sdk.interfaces.util.StringUtils;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Constructor;
import java.util.List;

public class DynamicLiveSdkProxy {

    /**
     * Last proxy built by the constructor. It is null before construction and after destroy, and
     * it is neither created lazily nor synchronized.
     */
    private static DynamicLiveSdkProxy instance = null;

    /**
     * The construction arguments are kept so each later call can pass them to loadSdk. They are
     * only used while no SDK object is cached.
     */
    private boolean debugMode;
    private int clientType;
    private int appId;
    private String appKey;
    private Context context;
    /**
     * Cached SDK object: first the instance loadSdk constructs, then whatever the constructor's
     * getInstance call returns. While it is null, every loadSdk call tries the whole load again.
     */
    private Object sdkInstance;
    private Handler handler;

    /**
     * A static monitor, so loads are serialised across all proxy objects even though sdkInstance
     * belongs to each object.
     */
    private static final byte[] LOCK = new byte[0];
    /**
     * Loader that defined the SDK class, obtained from DexLoaderHelper inside loadSdk.
     */
    private DexClassLoader classLoader;
    private final String TAG = "FenberixLiveSdk";

    /**
     * @param context 上下文
     * @param handler callback handler
     * @param appKey App的key
     * @param appId App的id
     * @param clientType 客户端类型
     * @param debugMode 是否调试模式
     */
    public DynamicLiveSdkProxy(Context context, Handler handler, String appKey, int appId, int clientType,
            boolean debugMode) {
        this.context = context;
        this.handler = handler;
        this.appKey = appKey;
        this.appId = appId;
        this.clientType = clientType;
        this.debugMode = debugMode;

        try {
            // The local variable shadows the field, but loadSdk has already stored the same object
            // in this.sdkInstance. If the load failed it returns null, and getClass throws
            // NullPointerException, which the catch logs.
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            // getDeclaredMethod finds getInstance only if the loaded class itself declares it;
            // inherited methods are skipped. The result overwrites the field, so later calls reach
            // that object. If it returns null, the field becomes null and the next loadSdk builds
            // a fresh object.
            this.sdkInstance = sdkInstance.getClass().getDeclaredMethod("getInstance").invoke(sdkInstance);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load getInstance failure." + "exception:" + e.getMessage());
        }

        // The proxy is published even when loading failed, so getInstance can hand out a proxy
        // whose calls only log errors.
        DynamicLiveSdkProxy.instance = this;
    }

    /**
     *  获取实例 
     */
    public static DynamicLiveSdkProxy getInstance() {
        return instance;
    }

    /**
     * 销毁实例
     */
    public void destroy() {
        try {
            // This goes through loadSdk like every other call, so with nothing cached it would
            // first build an SDK object and then call onDestroy on it.
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            sdkInstance.getClass().getDeclaredMethod("onDestroy").invoke(sdkInstance);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load onDestroy failure." + "exception:" + e.getMessage());
        }

        // The cached sdkInstance is left in place, so calls on this object after destroy still
        // reach the same SDK object.
        this.context = null;
        DynamicLiveSdkProxy.instance = null;
    }

    /**
     * 用户登录
     * @param uid
     * @param username
     */
    public void login(Long uid, String username) {
        try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            // The parameter classes must match the SDK's declaration exactly: boxed Long here, not
            // long. Otherwise getDeclaredMethod throws NoSuchMethodException, which is only
            // logged.
            sdkInstance.getClass().getDeclaredMethod("login", Long.class, String.class).invoke(sdkInstance, uid, username);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load login failure." + "exception:" + e.getMessage());
        }
    }
    
    /**
     * 绑定帐号
     * @param account
     */
    public void bindAccount(String account){
        try {
        	 Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
             sdkInstance.getClass().getDeclaredMethod("binding", String.class).invoke(sdkInstance, account);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load binding failure." + "exception:" + e.getMessage());
        }
    }

    /**
     * 加入房间
     * @param roomId
     */
    public void loginRoom(Long roomId) {
        try {
        	Log.d(TAG, "loginRoom");
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            sdkInstance.getClass().getDeclaredMethod("loginRoom", Long.class).invoke(sdkInstance, roomId);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load loginRoom failure." + "exception:" + e.getMessage());
        }
    }  
    
    /**
     * 离开房间
     */
    public void logoutRoom() {
        try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            sdkInstance.getClass().getDeclaredMethod("logoutRoom").invoke(sdkInstance);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load logoutRoom failure." + "exception:" + e.getMessage());
        }
    }  
    
    /**
     * 发文本
     * 
     * @param text 文本消息
     * @param map 扩展字段
     */
    public void sendText(Long filterWordsType, byte[] text, byte captainType, byte[] map) {
        try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            // Boxed Long is mixed with primitive byte.class, so the SDK's sendText must declare
            // exactly (Long, byte[], byte, byte[]). The byte argument is boxed for invoke and
            // unboxed again by reflection.
            sdkInstance
                    .getClass()
                    .getDeclaredMethod("sendText", Long.class, byte[].class, byte.class, byte[].class)
                    .invoke(sdkInstance, filterWordsType, text, captainType, map);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load sendText failure." + "exception:" + e.getMessage());
        }
    }
    
    /**
     * 改变语音模式
     * @param avType 模式
     */
    public void resetAvType(byte avType) {
        try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            sdkInstance.getClass().getDeclaredMethod("resetAvType", byte.class).invoke(sdkInstance, avType);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load resetAvType failure." + "exception:" + e.getMessage());
        }
    }
    
    /**
     * native 渲染视频
     * @param videoview
     */
    public void setNativeSurface(Surface videoview, int localdevice, int width, int height) {
        try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            // The four types are in order: Surface, then three primitive ints. The device value,
            // width and height are passed through unchanged.
            sdkInstance.getClass().getDeclaredMethod("setNativeSurface", Surface.class, int.class, int.class, int.class).invoke(sdkInstance, videoview,
                    localdevice, width, height);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load setNativeSurface failure." + "exception:" + e.getMessage());
        }
    }
    
    /**
     * 获取赠送的礼物列表信息
     * @param isLocal
     * @return
     */
    public String getGiftInfoList(boolean isLocal) {
        try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            // Cast failures and invoke errors both reach the catch. Callers therefore get null for
            // any failure, as well as for a null SDK result.
            return (String) sdkInstance.getClass().getDeclaredMethod("getGiftInfoList", boolean.class).invoke(sdkInstance, isLocal);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load getGiftInfoList failure." + "exception:" + e.getMessage());
        }
        return null;
    }
    
    /**
     *  获取赠送的坐骑列表信息
     * @param isLocal
     * @return
     */
    public String getCarGiftInfoList(boolean isLocal) {
        try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            // Same contract as getGiftInfoList: null on any failure or a null result.
            return (String) sdkInstance.getClass().getDeclaredMethod("getCarGiftInfoList", boolean.class).invoke(sdkInstance, isLocal);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load getCarGiftInfoList failure." + "exception:" + e.getMessage());
        }
        return null;
    }
    
    /**
     * 赠送请求
     */
    public void userGiveGift(String fromUid, String toUid, String vRnumber,
                             String giftId, Integer giftCount, String giftName,
                             String vIcon, String vEndTime, String senderName,
                             String senderHeadIcon, String receiverName,
                             String receiverHeadIcon, String giftIcon,
                             String giftComboId, Integer flag, String seq, String comboIndex,
                             String uuid, String fromIosSign, Integer fromPlatform, Integer userCode,
                             Integer isSelfGift, String loginSign, String sessionSign,
                             String extInfo1, String extInfo2, String extInfo3) {
        try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            // There are 27 parameter types, listed by position: String x4, Integer, String x9,
            // Integer, String x4, Integer x3, String x5. Changing an argument's position without
            // changing this list breaks the lookup or sends values to the wrong slot. The Integer
            // parameters are boxed, so null can be passed for them.
            sdkInstance.getClass().getDeclaredMethod("userGiveGift", String.class, String.class, String.class, String.class, Integer.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.class, String.class, String.class, String.class, String.class, Integer.class, Integer.class, Integer.class, String.class, String.class, String.class, String.class, String.class).invoke(sdkInstance, fromUid,
                    toUid, vRnumber, giftId, giftCount, giftName, vIcon, vEndTime, senderName, senderHeadIcon, receiverName, receiverHeadIcon, giftIcon, giftComboId, flag, seq, comboIndex, uuid, fromIosSign, fromPlatform, userCode,
                    isSelfGift, loginSign, sessionSign, extInfo1, extInfo2, extInfo3);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load userGiveGift failure." + "exception:" + e.getMessage());
        }

    }  
        
    /**
     * 获取语音房间播放列表
     */
    public void getPlayListReq() {
        try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            sdkInstance.getClass().getDeclaredMethod("getPlayListReq").invoke(sdkInstance);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load getUserBalance failure." + "exception:" + e.getMessage());
        }
    }  
    
    /**
     * 设置有无其他音频在播放
     * @param playing
     */
    public void setHasOtherAudioPlaying(boolean playing) {
        try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            sdkInstance.getClass().getDeclaredMethod("setHasOtherAudioPlaying",boolean.class).invoke(sdkInstance,playing);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load setHasOtherAudioPlaying failure." + "exception:" + e.getMessage());
        }
    }
    
    /**
     * 设置是否需要在屏幕灭屏的时候关闭音视频
     * @param isScreenOffCloseAudioVideo
     */
    public void setScreenOffCloseAudioVideo(boolean isScreenOffCloseAudioVideo) {
        try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            sdkInstance.getClass().getDeclaredMethod("setScreenOffCloseAudioVideo",boolean.class).invoke(sdkInstance,isScreenOffCloseAudioVideo);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load setScreenOffCloseAudioVideo failure." + "exception:" + e.getMessage());
        }
    }
    
    /**
     * 获取下载地址，取不到时使用默认地址
     */
    public String getDownloadServer() {
        // This stays null when the SDK call fails, so the emptiness check below also covers
        // failure.
        String download = null;
        try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            download = (String)sdkInstance.getClass().getDeclaredMethod("getDownloadServer").invoke(sdkInstance);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load getDownloadServer failure." + "exception:" + e.getMessage());
        }
        // Falls back to ConfigManager's default server when StringUtils.isEmpty rejects what the
        // SDK gave.
        if(StringUtils.isEmpty(download)){
            download = ConfigManager.getInstance().getDefaultServer();
        }
        return download;
    }
    
    /**
     * 文件服务器地址 (voice messages are fetched from it)
     */
    public String getFileServerUrl() {
        // Same address as getDownloadServer, including its fallback to the default server.
        return getDownloadServer();
    }

    /***
     * 查询用户财富值榜单
     * @param billboardType 榜单类型
     */
    public void queryUserWealthBillboard(String billboardType) {
    	Log.d(TAG, "UserWealthBillboard " );
        try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType,  debugMode);
            sdkInstance.getClass().getDeclaredMethod("queryUserWealthBillboard", String.class).invoke(sdkInstance, billboardType);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load queryUserWealthBillboard failure." + "exception:" + e.getMessage());
        }
    }
    
    /**
     * 查看其他用户的财富信息
     * @param targetUserId 目标用户
     */
    public void queryOtherUserWealth(Long targetUserId, String createUserId) {
        try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            // The lookup signature is (Long, String): a boxed target user id plus a String creator
            // id.
            sdkInstance.getClass().getDeclaredMethod("queryOtherUserWealth", Long.class,String.class).invoke(sdkInstance, targetUserId,createUserId);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load queryOtherUserWealth failure." + "exception:" + e.getMessage());
        }
    }
    
    /***
     * 获取饰品列表
     * @param isLocal
     */
    public String getMatInfoList(boolean isLocal) {
        try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            // Returns null on any failure, like the other list getters.
            return (String) sdkInstance.getClass().getDeclaredMethod("getMatInfoList", boolean.class).invoke(sdkInstance, isLocal);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load getMatInfoList failure." + "exception:" + e.getMessage());
        }
        return null;
    }
    
    /**
     * 设置饰品
     * @param matinfo
     */
    public void setUserMatReq(String matinfo){
        try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            sdkInstance.getClass().getDeclaredMethod("setUserMatReq",String.class).invoke(sdkInstance, matinfo);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load setUserMatReq failure." + "exception:" + e.getMessage());
        }
    }
    
    /**
     * 获取椅子信息
     */
    public void getChairInfo(){
        try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            sdkInstance.getClass().getDeclaredMethod("getChairInfo").invoke(sdkInstance);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load getChairInfo failure." + "exception:" + e.getMessage());
        }
    }
    /*
     * 设置视频默认开启状态
     */
    public void setVideoDefaultState(boolean flag){
    	try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            sdkInstance.getClass().getDeclaredMethod("setVideoDefaultState",boolean.class).invoke(sdkInstance, flag);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load setVideoDefaultState failure." + "exception:" + e.getMessage());
        }
    	
    }
    
    /**
     * 设置第三方的用户名称
     * @param userName
     * @param isClear
     * @return
     */
    public boolean setThirdUserName(String userName,boolean isClear){
    	try {
            Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            // The result is cast to Boolean and auto-unboxed. A null result throws
            // NullPointerException there, which is caught, so callers see false both for failure
            // and for a null answer.
            return (Boolean)sdkInstance.getClass().getDeclaredMethod("setThirdUserName",String.class,boolean.class).invoke(sdkInstance, userName,isClear);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load setThirdUserName failure." + "exception:" + e.getMessage());
        }
    	return false;
    }
    

    /**
     * 设置是否关闭视频。
     * @param flag
     * 
     */
    public void setCloseVedio (boolean flag) {
    	try {
    		Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            sdkInstance.getClass().getDeclaredMethod("setCloseVedio",boolean.class).invoke(sdkInstance, flag);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load setCloseVedio failure." + "exception:" + e.getMessage());
        }
    }
    

    /**
     * 查询用户币余额
     * @param userIdList 需要查询的用户ID列表
     */
    public void queryUserCurrency (List<String> userIdList) {
    	try {
    		Object sdkInstance = this.loadSdk(context, handler, appKey, appId, clientType, debugMode);
            // List.class matches a declared List parameter whatever its element type, because
            // generics are erased. The elements are not checked here.
            sdkInstance.getClass().getDeclaredMethod("queryUserCurrency",List.class).invoke(sdkInstance, userIdList);
        } catch (Exception e) {
            Log.e(TAG, "dynamic load queryUserCurrency failure." + "exception:" + e.getMessage());
        }
    }
    
    /**
     * 加载音视频sdk
     * 
     * @param context
     * @param handler
     * @param appKey
     * @param appId
     * @param clientType
     * @param debugMode
     * @return
     */
    public Object loadSdk(Context context, Handler handler, String appKey, int appId, int clientType, boolean debugMode) {
        // The lock covers both the null check and the creation, so two threads cannot both build
        // an SDK object.
        synchronized (DynamicLiveSdkProxy.LOCK) {
            // Only a call made while nothing is cached uses the arguments. Later calls ignore them
            // and return the cache.
            if (sdkInstance == null) {
                try {
                    // The jar name is read from LiveConstants.jarFileName at this moment.
                    // LiveSdkInitializer.init must have run before the first load for a stored
                    // update's jar to be used.
                    classLoader = DexLoaderHelper.getClassLoader(context, LiveConstants.jarFileName, ConfigManager.getInstance()
                            .getSdkVersion());
                    // The class name is fixed, so the loaded jar must define this class.
                    Class<?> loadClass = classLoader.loadClass("com.fenberix.live.sdk.FenberixLiveSdk");
                    // The loaded class needs a public constructor with exactly (Context, Handler,
                    // String, int, int, boolean). The int.class and boolean.class entries match
                    // primitive parameters.
                    Constructor<?> cons = loadClass.getConstructor(Context.class, Handler.class, String.class, int.class, int.class, boolean.class);
                    sdkInstance = cons.newInstance(context, handler, appKey, appId, clientType, debugMode);
                } catch (Exception e) {
                    // On failure sdkInstance stays null, so this call returns null and the next
                    // call retries the whole load.
                    Log.e(TAG, "dynamic load getFenberixLiveSdk instance failure." + "exception:" + e.getMessage());
                }
            }
        }
        return sdkInstance;
    }
}
