package com.fenberix.live.sdk.ui.download;

import com.fenberix.live.sdk.ui.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a URL to a file on its own thread; result 0 is success, -1 failure. */
public class FileDownloadThread extends Thread {

	private final String flag;
	private final String url;
	private final String filePath;
	private final int extra;
	private OnDownloadListener listener;
	private DefaultCallBack callBack;

	public FileDownloadThread(String flag, String url, String filePath, OnDownloadListener listener, int extra) {
		this.flag = flag;
		this.url = url;
		this.filePath = filePath;
		this.listener = listener;
		this.extra = extra;
	}

	public FileDownloadThread(String flag, String url, String filePath, DefaultCallBack callBack, int extra) {
		this(flag, url, filePath, (OnDownloadListener) null, extra);
		this.callBack = callBack;
	}

	@Override
	public void run() {
		int result = -1;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			int fileSize = connection.getContentLength();
			if (connection.getResponseCode() == 200) {
				File file = new File(filePath);
				file.getParentFile().mkdirs();
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int done = 0;
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
					done += n;
					if (listener != null) {
						listener.onDownloadProgress(url, done, fileSize, extra);
					}
				}
				out.close();
				in.close();
				result = 0;
			}
			connection.disconnect();
		} catch (Exception e) {
			result = -1;
		}
		if (listener != null) {
			listener.onDownloadFinished(result, url, filePath, extra);
		}
		if (callBack != null) {
			callBack.callBack(result == 0 ? DefaultCallBack.SUCCESS : result, result == 0 ? filePath : url);
		}
	}
}
