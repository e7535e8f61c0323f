package com.evteza.GoldenFlower.c;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/**
 * Background thread that posts one batch of events to the configured agent URL.
 */
final class EventUploader extends Thread {
	final List events;
	
	EventUploader(List events) {
		super();
		this.events = events;
	}
	
	@Override
	public final void run() {
		// A null or malformed URL ends up in the catch blocks. A batch that fails to post goes back
		// to the queue, on the main thread, which owns it.
		String host = AppConfig.getConfigValue("network.ztagent.url");
			
			try {
				
				URL url = new URL(host);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setDoOutput(true);
				conn.addRequestProperty("User-Agent", "ZTracer/1.0");
				conn.addRequestProperty("Content-Type", "application/x-java-serialized-object");
				
				// events are sent as a gzipped serialized Java list
				ObjectOutputStream oos = new ObjectOutputStream(new GZIPOutputStream(conn.getOutputStream()));
				oos.writeObject(events);
				oos.flush();
				oos.close();
				
				// Reading the response completes the request; the body only goes to standard
				// output.
				InputStream responseInputStream = conn.getInputStream();
				
				String response = ZTracer.readAsString(responseInputStream);
				System.out.println(response);
				
				responseInputStream.close();

				conn.disconnect();
			} catch (MalformedURLException e) {
				Logger2.error(">>", "", e);
			} catch (IOException e) {
				Logger2.error(">>", "", e);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						ZTracer.restore(events);
					}
				});
			}
		}
}
