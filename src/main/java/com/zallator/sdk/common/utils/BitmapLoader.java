/*
 * Downloads an image over HTTP on a worker thread and hands the decoded Bitmap to either a
 * callback or a Handler, depending on the constructor. The constructors only create the thread;
 * nothing runs until start is called, and start can succeed once because a Thread cannot be
 * restarted. The task classes call back into downloadBitmap and getFileName.
 */
package com.zallator.sdk.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapLoader {

	Thread worker;

	public BitmapLoader(String url, BitmapCallback callback) {
		worker = new Thread(new CallbackLoadTask(this, url, callback));
	}

	public BitmapLoader(String url, Handler handler, int what) {
		worker = new Thread(new HandlerLoadTask(this, url, what, handler));
	}

	public void start() {
		worker.start();
	}

	final String getFileName(String url) {
		String strArr[] = url.split("/");
		if (strArr != null) {
			for (int i = 0; i < strArr.length; i++) {
				if (strArr[i].contains(".jpg") || strArr[i].contains(".png")) {
					return strArr[i];
				}
			}
		}
		return null;
	}

	public Bitmap downloadBitmap(String urlString) throws IOException {

		Bitmap bitmap = null;

		URL url = new URL(urlString);
		HttpURLConnection urlConnection = (HttpURLConnection) url
				.openConnection();

		urlConnection.setConnectTimeout(30000);
		urlConnection.setRequestMethod("GET");

		InputStream in = urlConnection.getInputStream();
		int status = urlConnection.getResponseCode();
		// A response code other than 200 leaves the result null, and BitmapFactory also returns
		// null for data it cannot decode.
		if (status == HttpURLConnection.HTTP_OK) {
			bitmap = BitmapFactory.decodeStream(in);
		} 
		in.close();
		return bitmap;
	}

}
