package com.fenberix.live.sdk.interfaces.service;

import android.content.Context;

import com.fenberix.live.sdk.interfaces.logic.event.UpdateSuccessEvent;
import com.fenberix.live.sdk.interfaces.update.ConfigManager;
import com.fenberix.live.sdk.interfaces.util.LocalStoreUtils;
import com.github.snowdream.android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import de.greenrobot.event.EventBus;

/**
 * The update check: asks the update address for the live SDK's version info and stores it; when
 * it is over (answered or not), the SDK on hand is loaded ({@link UpdateSuccessEvent}).
 */
public class LiveService {

	private static final String TAG = "LiveService";
	private static LiveService instance;

	private Thread updateThread;
	private String bindUid;

	public static synchronized LiveService getInstance() {
		if (instance == null) {
			instance = new LiveService();
		}
		return instance;
	}

	public void initialize(Context context) {
		updateThread = new Thread(new Runnable() {
			public void run() {
				checkUpdate();
				EventBus.getDefault().post(new UpdateSuccessEvent());
			}
		}, TAG);
		updateThread.start();
	}

	void checkUpdate() {
		ConfigManager config = ConfigManager.getInstance();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(config.getUpdateUrl()).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			if (connection.getResponseCode() == 200) {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				in.close();
				LocalStoreUtils.saveStoreUpdateInfo(config.getStorePath(), config.getStoreName(), out.toString("UTF-8"));
			}
			connection.disconnect();
		} catch (Exception e) {
			Log.w(TAG, "update check failed: " + e.getMessage());
		}
	}

	/** The account the app binds; the loaded SDK binds it when asked (FenberixLive.binding). */
	public void bind(Context context, String bindUid) {
		this.bindUid = bindUid;
	}

	public void stop() {
		if (updateThread != null) {
			updateThread.interrupt();
			updateThread = null;
		}
		bindUid = null;
	}
}
