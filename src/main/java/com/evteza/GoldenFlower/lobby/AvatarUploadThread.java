/*
 * Uploads the profile picture file of an InformationActivity to a configured HTTP endpoint on a
 * background thread. The constructor records the file's modification time and a directory number
 * derived from the user id. run() builds the URL from those values and streams the file as the
 * request body, with the time and length in custom headers. It then logs the server's reply. I/O
 * errors are only printed, so the caller gets no result back.
 */
package com.evteza.GoldenFlower.lobby;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.c.AppConfig;
import com.evteza.GoldenFlower.c.PacketCodec;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class AvatarUploadThread extends Thread {
    /**
     * Captured at construction, so a later change to the file is not reflected in the x-lm header.
     */
    long lastModified;
    int directory;
    final InformationActivity activity;

    AvatarUploadThread(InformationActivity activity, String threadName) {
	super(threadName);
	this.activity = activity;
	lastModified = activity.headPicFile.lastModified();
	directory = GoldenFUtils.getDir(activity.userId);
    }

	public final void run() {

		try {
			HttpURLConnection conn = null;
			URL url = null;
			// The URL has the form base + avatar/<directory>/<userId>.jpg; for directory 3 and
			// user 1001 the path ends in avatar/3/1001.jpg.
			String urlString = AppConfig.getConfigValue("network.up.pic.url") +"avatar/" + directory + "/" + activity.userId + ".jpg";
				GoldenFUtils.DebugLog(urlString);

				// 设定URL
				url = new URL(urlString);

				// 设定连接
				conn = (HttpURLConnection) url.openConnection();

				conn.setDoOutput(true);
				conn.setConnectTimeout(10000);// 设置10秒的连接超时
				conn.addRequestProperty("User-Agent", "Zjh/2.0");
				conn.addRequestProperty("x-lm", lastModified + "");
				conn.addRequestProperty("x-fl", activity.headPicFile.length() + "");
				conn.addRequestProperty("Content-Type",
						"application/octet-stream");
				OutputStream out = conn.getOutputStream();
				InputStream in = new FileInputStream(activity.headPicFile);
				byte[] bytes = new byte[256];
				int read = 0;
				// Copies the file in 256-byte chunks until read returns -1, so a file of any
				// length, including an empty one, is fully sent.
				while ((read = in.read(bytes)) != -1) {
					out.write(bytes, 0, read);
				}
				out.flush();
				out.close();
				in.close();

				// Reading the response is what completes the request; the body is only logged.
				InputStream inputStream = conn.getInputStream();
				byte[] result = PacketCodec.readStream(inputStream);
				GoldenFUtils.DebugLog(new String(result));
				inputStream.close();
				conn.disconnect();

		} catch (MalformedURLException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}

	}

}
