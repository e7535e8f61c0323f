/*
 * Handles the result of a one-time image download: a result of 1 is logged as a success, and any
 * other result deletes the output file, so the next lookup of that cache path finds no file.
 */
package com.fenberix.live.sdk;

import com.github.snowdream.android.util.Log;
import com.fenberix.live.sdk.interfaces.logic.callback.DownloadCallback;
import com.fenberix.live.sdk.interfaces.util.FileUtils;

 class ImageDownloadCallback implements DownloadCallback {
	
	final MessageHandler messageHandler;
	ImageDownloadCallback(MessageHandler messageHandler){
		this.messageHandler = messageHandler;
	}

	@Override
	public void onDownloadResult(int downloadResult, String downloadUrl,String outPutFile, int index) {
		if(downloadResult == 1){
			Log.d("FenberixLiveInterface","第一次无视频图片下载成功！");
		}else{
			FileUtils.deleteFile(outPutFile);
		}
	}
	
	@Override
	public void onDownloadProgress(String arg0, int arg1, int arg2, int arg3) {
	}
	
}
