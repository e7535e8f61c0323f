package com.fenberix.live.sdk.interfaces.update;

import android.os.Environment;

import com.fenberix.live.sdk.constant.LiveConstants;

public class DefaultUpdateConfig extends UpdateConfigBase {

    @Override
    public String getUpdateUrl() {
    	 return "http://update.example/service?m=UPDATE";
    }

    @Override
    public String getRootDir() {

        String sdpath;// 获取跟目录
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); //判断sd卡是否存在
        // Only the root and pic directories can move to external storage. The jar, sig and update
        // info directories always stay internal.
        if (sdCardExist) {
            sdpath = Environment.getExternalStorageDirectory().toString() + "/live_sdk";
        } else {
            // LiveConstants.context must be set before any path is requested.
            sdpath = LiveConstants.context.getFilesDir().getAbsolutePath() + "/live_sdk";
        }
        return sdpath;
    }

    /**
     * 应用内部存储根目录，用于存放可执行包及其版本信息
     */
    private String getInternalRootDir() {
        return LiveConstants.context.getFilesDir().getAbsolutePath() + "/live_sdk";
    }

    @Override
    public String getJarDir() {
        return getInternalRootDir() + "/jar";
    }

    @Override
    public String getSigDir() {
        return getInternalRootDir() + "/sig";
    }

    @Override
    public String getUpdateInfoPath() {
        return getInternalRootDir() + "/updateinfo";
    }

    @Override
    public String getVersionInfoFileName() {
        return "fenberix_dynamic_live_sdk_version_info.txt";
    }

    @Override
    public String getServerUrl() {
        return "http://files.example/";
    }

	@Override
	public String getPicDir() {
		return getRootDir()+"/pic";
	}
}
