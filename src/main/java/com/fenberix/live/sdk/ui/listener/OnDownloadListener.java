package com.fenberix.live.sdk.ui.listener;

/** Progress and end of a {@link com.fenberix.live.sdk.ui.download.FileDownloadThread}; result 0 is success. */
public interface OnDownloadListener {

	void onDownloadFinished(int result, String url, String filePath, int extra);

	void onDownloadProgress(String url, int downloaded, int fileSize, int extra);
}
