/*
 * Gathers device, network and build details on a background thread and sends them as a GET query
 * to a push check server. It reads the stored user id first. A user id of 0, a non-200 status or
 * any thrown exception makes it send message 1 to the service's handler. A 200 response is passed
 * to PushService.handleResponse, which may post message 2 for a notification.
 */
package com.evteza.utils.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.evteza.GoldenFlower.c.AppConfig;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.GameApplication;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Runs once per service creation and reports its outcome only through the service's handler, never
 * by returning a value.
 */
final class PushCheckTask implements Runnable {
	final PushService service;
	
	PushCheckTask(PushService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		String appId = this.service.getAppId();
		// The default "0" stands for no user id saved in the push_userId preferences, and that
		// value routes to the shutdown message below.
		String userId = this.service.getSharedPreferences("push_userId", Context.MODE_PRIVATE)
				.getString("userId", "0");
		String imsi = ((TelephonyManager)  this.service
				.getSystemService(Context.TELEPHONY_SERVICE))
				.getSubscriberId();
		// Joins the subscriber id and the colon-free wlan0 MAC, e.g. subscriber id S and MAC
		// aa:bb:cc:dd:ee:ff give "S_aabbccddeeff"; a null subscriber id is formatted as the text
		// null.
		String devId = String.format("%s_%s", imsi, PushService.getMacAddress());
		
		// Stays empty with no connected network. Wi-Fi wins over any subtype, and the listed
		// mobile subtypes map to 2g or 3g. Any other known subtype counts as 4g, while an unknown
		// subtype leaves the value empty.
		String netType = "";
		ConnectivityManager connMgr = (ConnectivityManager) this.service
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		if (info!=null && info.isAvailable() && info.isConnected()) {
			if(ConnectivityManager.TYPE_WIFI == info.getType()){
				netType = "wifi";
			} else if(TelephonyManager.NETWORK_TYPE_EDGE == info.getSubtype()
					|| TelephonyManager.NETWORK_TYPE_GPRS == info.getSubtype()
					|| TelephonyManager.NETWORK_TYPE_CDMA == info.getSubtype()
					|| TelephonyManager.NETWORK_TYPE_1xRTT == info.getSubtype()
					|| TelephonyManager.NETWORK_TYPE_IDEN == info.getSubtype()) {
				netType = "2g";
			} else if(TelephonyManager.NETWORK_TYPE_EVDO_0 == info.getSubtype()
					|| TelephonyManager.NETWORK_TYPE_EVDO_A == info.getSubtype()
					|| TelephonyManager.NETWORK_TYPE_HSDPA == info.getSubtype()
					|| TelephonyManager.NETWORK_TYPE_HSPA == info.getSubtype()
					|| TelephonyManager.NETWORK_TYPE_HSUPA == info.getSubtype()
					|| TelephonyManager.NETWORK_TYPE_UMTS == info.getSubtype()) {
				netType = "3g";
			} else if(info.getSubtype() != TelephonyManager.NETWORK_TYPE_UNKNOWN){
				netType = "4g";
			}
		}
		
		String ver = GameApplication.getInstance().getVersionName();
		String cid = this.service.getProjectId();
		String pid = String.valueOf(AppConfig.getIntOrMinusOne("release.platform.id"));

		Display display = ((WindowManager) this.service
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Width comes before height, e.g. "720x1280", in raw pixels of the default display.
		String screenSize = display.getWidth() + "x" + display.getHeight();
		String mod = android.os.Build.MODEL;
		String sysver = android.os.Build.VERSION.RELEASE;
		
		Logger2.info("PushService", String.format("?appId=%s&userId=%s&devId=%s" +
				"&network=%s&ver=%s&cid=%s&pid=%s&scr=%s&mod=%s&sysver=%s",
				appId,userId,devId,netType,ver,cid,pid,screenSize,mod,sysver));
		// A user id of 0 means there is nothing to check, so message 1 makes the handler broadcast
		// the shutdown action instead of sending a request.
		if (Integer.valueOf(userId) == 0) {
			this.service.handler.sendEmptyMessage(1);
		} else {
			// Only the version, model and OS release are URL-encoded, since these may hold spaces,
			// e.g. model "Pixel 3" becomes "Pixel+3"; the other fields go in as they are.
			String values = String.format("appId=%s&userId=%s&devId=%s" +
					"&network=%s&ver=%s&cid=%s&pid=%s&scr=%s&mod=%s&sysver=%s",appId,userId,devId,netType,
					URLEncoder.encode(ver),cid,pid,screenSize,
					URLEncoder.encode(mod),URLEncoder.encode(sysver));
			Logger2.info("PushService", "--values->"+values);
			HttpClient httpClient = new DefaultHttpClient();
			// The check address is a setting; without one the built-in server is asked.
			String checkUrl = AppConfig.getConfigValue("network.push.url");
			if (checkUrl == null) {
				checkUrl = "http://203.0.113.10:8000/push/pushcheck";
			}
			HttpGet request = new HttpGet(String.format("%s?%s",checkUrl,values));
			Logger2.info("PushService", "--requestUrl->"+String.format("%s?%s",checkUrl,values));
			try {
				HttpResponse response = httpClient.execute(request);
				Logger2.info("PushService", "--response->"+response.toString()+", ---code:"+
						response.getStatusLine().getStatusCode());
				// Any status other than 200 ends like a failure via message 1. A 200 body is read
				// and parsed on this same background thread.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					service.handleResponse(response);
				} else {
					this.service.handler.sendEmptyMessage(1);
				}
			} catch (Exception e) {
				// Errors thrown by execute or by response handling end the same way as a bad
				// status.
				this.service.handler.sendEmptyMessage(1);
				e.printStackTrace();
			}
		}
	}

}
