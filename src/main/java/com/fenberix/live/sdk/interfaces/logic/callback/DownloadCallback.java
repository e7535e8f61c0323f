package com.fenberix.live.sdk.interfaces.logic.callback;

/** Progress and result of an {@link com.fenberix.live.sdk.interfaces.logic.download.ImageDownloadTask}; result 0 is success. */
public interface DownloadCallback {

	void onDownloadProgress(String url, int downloaded, int fileSize, int index);

	void onDownloadResult(int downloadResult, String downloadUrl, String outPutFile, int index);
}
