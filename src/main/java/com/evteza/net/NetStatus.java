package com.evteza.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evteza.GoldenFlower.com.GameApplication;

/**
 * Follows whether the device has a network, from the connectivity broadcasts.
 */
public final class NetStatus extends BroadcastReceiver {
	private static NetStatus instance;
	private static boolean available = true;
	private Context registeredWith = null;
	private boolean monitoring = false;

	public static synchronized NetStatus getInstance() {
		if (instance == null) {
			instance = new NetStatus();
		}
		return instance;
	}

	public static boolean isAvailable() {
		return available;
	}

	public final boolean isMonitoring() {
		return monitoring;
	}

	public final synchronized void register() {
		if (registeredWith == null) {
			registeredWith = GameApplication.getInstance();
			registeredWith.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	public final synchronized void startMonitor() {
		monitoring = true;
		update(GameApplication.getInstance());
	}

	public final synchronized void unregister() {
		if (registeredWith != null) {
			try {
				registeredWith.unregisterReceiver(this);
			} catch (IllegalArgumentException e) {
				// already gone with the application it was registered with
			}
			registeredWith = null;
		}
		monitoring = false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		update(context);
	}

	private static void update(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		available = info != null && info.isConnected();
	}
}
