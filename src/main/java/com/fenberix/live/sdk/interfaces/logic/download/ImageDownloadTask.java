package com.fenberix.live.sdk.interfaces.logic.download;

import com.fenberix.live.sdk.interfaces.logic.callback.DownloadCallback;
import com.fenberix.live.sdk.ui.download.FileDownloadThread;
import com.fenberix.live.sdk.ui.listener.OnDownloadListener;

/** A {@link FileDownloadThread} that answers a {@link DownloadCallback}. */
public class ImageDownloadTask extends FileDownloadThread {

	public ImageDownloadTask(String flag, String url, String filePath, final DownloadCallback callback, int index) {
		super(flag, url, filePath, new OnDownloadListener() {
			public void onDownloadFinished(int result, String url, String filePath, int extra) {
				callback.onDownloadResult(result, url, filePath, extra);
			}

			public void onDownloadProgress(String url, int downloaded, int fileSize, int extra) {
				callback.onDownloadProgress(url, downloaded, fileSize, extra);
			}
		}, index);
	}
}
