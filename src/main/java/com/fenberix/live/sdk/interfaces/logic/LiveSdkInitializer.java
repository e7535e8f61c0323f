/*
 * Prepares the process for the dynamically loaded SDK. init stores the context, turns off Java DNS
 * caching and sets debug mode. It then picks the SDK jar name and version from the last stored
 * update, reads a signature string from a bundled asset file, and starts LiveService. The single
 * shared instance holds the service and context that bindUser and release use, so init must run
 * before either.
 */
package com.fenberix.live.sdk.interfaces.logic;

import android.content.Context;

import com.github.snowdream.android.util.Log;
import com.fenberix.live.sdk.constant.LiveConstants;
import com.fenberix.live.sdk.interfaces.update.ConfigManager;
import com.fenberix.live.sdk.interfaces.loader.AssetsUtil;
import com.fenberix.live.sdk.interfaces.logic.model.LocalStroeUpdateInfo;
import com.fenberix.live.sdk.interfaces.service.LiveService;
import com.fenberix.live.sdk.interfaces.util.FileUtils2;
import com.fenberix.live.sdk.interfaces.util.LocalStoreUtils;
import com.fenberix.live.sdk.interfaces.util.StorageUtils;
import com.fenberix.live.sdk.interfaces.util.StringUtils;

import java.io.File;
import java.security.Security;
import java.util.List;

public class LiveSdkInitializer {
	
	private static final String TAG = LiveSdkInitializer.class.getSimpleName();

	/**
	 * Created lazily, without synchronization.
	 */
	private static LiveSdkInitializer instance = null;
	
    public LiveService service;
    
    public Context context;
    
    private LiveSdkInitializer() {
    }
    
    /**
     * 单例获取
     */
    public static LiveSdkInitializer getInstance() {
        if (instance == null) {
            instance = new LiveSdkInitializer();
        }
        return instance;
    }
    
    
    /**
     * 组件和sdk初始化入口
     */
    public void init(Context context, boolean debug) {
    	LiveConstants.context = context;
    	this.context = context;
    	// 设置java不缓存DNS解析结果
        try {
            // A TTL of 0 makes every name lookup resolve again, for successful and failed lookups
            // alike.
            Security.setProperty("networkaddress.cache.ttl", String.valueOf(0));
            Security.setProperty("networkaddress.cache.negative.ttl", String.valueOf(0));
        } catch (Exception e) {
        	Log.w(TAG, "设置不缓存DNS" + e.getStackTrace().toString());
        }

        ConfigManager.getInstance().setDebugMode(debug);
        
        // 读取最后一次更新存储的版本信息
        LocalStroeUpdateInfo stroeUpdateInfo = LocalStoreUtils.readStoreUpdateInfo(ConfigManager.getInstance()
                .getStorePath(), ConfigManager.getInstance().getStoreName());
        Log.d(TAG, "stroeUpdateInfo:" + stroeUpdateInfo);
        // A stored update is adopted only if its name is non-empty, its number is non-null and the
        // number is above 134. A stored 135 switches the jar name and version; 134 or a missing
        // record keeps the built-in values.
        if (stroeUpdateInfo != null 
                && StringUtils.isNotEmpty(stroeUpdateInfo.getVerSionName())
                && stroeUpdateInfo.getVerSionNumber() != null
                && 134 < stroeUpdateInfo.getVerSionNumber().intValue()) {
            // DynamicLiveSdkProxy.loadSdk reads jarFileName when it first loads the SDK.
            LiveConstants.jarFileName = stroeUpdateInfo.getVerSionName();
            LiveConstants.FENBERIX_VOICE_SDK_VERSION = stroeUpdateInfo.getVerSionNumber();
        }
        Log.i(TAG, "初始化的版本信息：" + LiveConstants.jarFileName + LiveConstants.FENBERIX_VOICE_SDK_VERSION + ConfigManager.getInstance().getSdkVersion());
        
        // 读取App包的签名
        LiveConstants.LOCAL_SIGNATRUE_VALUE = readSignature(context);
        Log.w(TAG, "LiveConstants.LOCAL_SIGNATRUE_VALUE:" + LiveConstants.LOCAL_SIGNATRUE_VALUE);
        service = LiveService.getInstance();
        service.initialize(context);
    }
    
    /**
     * 获取当前App包签名信息
     */
    public String readSignature(Context context) {
        List<String> lines  = null;
        String signatureFolder = ConfigManager.getInstance().getLocalDir();
        File up2DateJarFile = null;
        // The asset is copied to the configured local directory when external storage is mounted,
        // otherwise to the app's internal files directory. The File then points at that copy.
        if( StorageUtils.isExternalStorageMounted() ){
            AssetsUtil.copyAsset(context, "fenberix_dynamic_live_sdk_1.3.4-201410171520.apk", signatureFolder, false);
            up2DateJarFile = new File(signatureFolder + File.separator + "fenberix_dynamic_live_sdk_1.3.4-201410171520.apk");
        } else {
            AssetsUtil.copyAssetToInternal(context, "fenberix_dynamic_live_sdk_1.3.4-201410171520.apk");
            up2DateJarFile = new File(context.getFilesDir().toString() + File.separator + "fenberix_dynamic_live_sdk_1.3.4-201410171520.apk");
        }
        if(up2DateJarFile != null){
            lines = FileUtils2.readLines(up2DateJarFile);
        }
        // The lines are joined with no separator, so line breaks do not appear in the returned
        // string.
        StringBuffer signatrue = new StringBuffer(); 
         
        for (String line : lines) {
            signatrue.append(line);
        }
        return signatrue.toString();
    }
    
    public void bindUser(String bindUid) {
    	// service is only set by init, so calling this earlier throws NullPointerException.
    	service.bind(context, bindUid);
    }
    
    public void release() {
    	 // Only context is cleared; the service field keeps its reference after stop.
    	 service.stop();
    	 context = null;
    }
}
