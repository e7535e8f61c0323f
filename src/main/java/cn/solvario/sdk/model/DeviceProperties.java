/*
 * Gathers the device's identity and environment when constructed with a Context: telephony
 * identifiers, screen metrics, Wi-Fi MAC, app version, channel metadata and network type. From the
 * IMEI and MAC it derives deviceParams. toJson sends all this with payment and login flags under
 * single- and two-letter keys, plus fixed strings under "q" and "z". fromJson reads back only a
 * subset, so several flags keep their current values. The constructor calls the telephony, window
 * and Wi-Fi managers directly, and on Android the telephony identifiers need the phone-state
 * permission.
 */
package cn.solvario.sdk.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import cn.solvario.sdk.util.SolvaRioSdkUtils;
import cn.solvario.sdk.util.Logger;
import cn.solvario.sdk.util.NetworkUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息
 */
public class DeviceProperties implements JsonModel, Serializable {
	/**
	 * SDK版本
	 */
	public String sdkVersion;
	/**
	 * 产品
	 */
	public String product;
	/**
	 * imsi
	 */
	public String imsi;
	/**
	 * imei号
	 */
	public String imei;
	/**
	 * 应用版本名
	 */
	public String versionName;
	/**
	 * 应用版本
	 */
	public int versionCode;
	/**
	 * 密度
	 */
	public int densityDpi;
	/**
	 * 显示器宽度
	 */
	public int displayScreenWidth;
	/**
	 * 显示器高度
	 */
	public int displayScreenHeight;
	/**
	 * 纬度
	 */
	public double latitude;
	/**
	 * 经度
	 */
	public double longitude;
	/**
	 * 地方
	 */
	public String area;

	/**
	 * 网络信息
	 */
	public String networkInfo;
	/**
	 * stamp_id
	 */
	public String douGameId;
	/**
	 * 渠道ID
	 */
	public String channelId;
	/**
	 * 包名
	 */
	public String packageName;
	/**
	 * 设备的params
	 */
	public String deviceParams;

	/**
	 * Raw subscriber id from TelephonyManager; imsi is filled separately through
	 * SolvaRioSdkUtils.loadImsi.
	 */
	public String subscriberId;
	
	public String iccId;
	
	/**
	 * Taken from the current Wi-Fi connection; buildDeviceId reads the MAC again on its own.
	 */
	public String mac;
	
	/**
	 * Sent under t and never read back by fromJson.
	 */
	public int isFastPay = 1;
	
	/**
	 * 0-支持没登陆充值 1-只支持普通渠道移动支付 2-只支持游戏游戏渠道 3-支持所有渠道
	 */
	public int noLoginPay = 1;
	
	/**
	 * A string here, unlike the int flag of the same name in BasicDate; it is sent under w.
	 */
	public String telecomSdk = "0";
	
	/**
	 * sdk初始化标志位
	 */
	public int payFlag = 1;

	/**
	 * extraInfo
	 */
	public String extraInfo = null;

	/** 0-已登录 1-未登录 */
	public int loginState = 0;
	/** 0-支持短信钱包 1-不支持 */
	public int walletSupport = 1;
	/**
	 * Sent under k1 only; fromJson leaves it alone.
	 */
	public String vipCode;
	
	public DeviceProperties(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		
		subscriberId  = telephonyManager.getSubscriberId();
		imei = telephonyManager.getDeviceId();
		imsi = SolvaRioSdkUtils.loadImsi(context);
		Logger.d("imsi --> " + imsi);
		Logger.d("imei --> " + imei);
		iccId = telephonyManager.getSimSerialNumber();
		// Build.VERSION.SDK is the platform API level as a string, e.g. "19".
		sdkVersion = Build.VERSION.SDK;
		product = Build.PRODUCT;
		// displaymetrics
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metric = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metric);
		densityDpi = metric.densityDpi;
		displayScreenWidth = metric.widthPixels;
		displayScreenHeight = metric.heightPixels;
		// wifi info
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		mac = wifiInfo.getMacAddress();

		// app
		final PackageManager pm = context.getPackageManager();
		packageName = context.getPackageName();
		// If the package lookup fails, versionName stays null and versionCode stays 0.
		try {
			PackageInfo pm_packageInfo = pm.getPackageInfo(
					context.getPackageName(), 0);
			this.versionName = pm_packageInfo.versionName;
			this.versionCode = pm_packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			douGameId = SolvaRioSdkUtils.loadDeviceId(context);
			Log.d("solvario_sdk", "dou id -> " + douGameId);
			// Bundle.getInt returns 0 when DOU_CHANNEL_ID is absent, giving channelId "0". If the
			// app has no metadata, bundle is null and the call throws. The catch prints it,
			// channelId stays null, and douGameId is already set.
			channelId = bundle.getInt("DOU_CHANNEL_ID") + "";
			Log.d("solvario_sdk", "channel id -> " + channelId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		networkInfo = NetworkUtil.getNetworkType(context);
		// NetworkUtil may return null, in which case the literal "unknown" is used, so a freshly
		// built object always sends a non-null m.
		if (networkInfo == null) {
			networkInfo = "unknown";
		}
		/**
		 * deviceParams=imei+mac
		 */
		deviceParams = buildDeviceId(context);
	}

	/**
	 * Concatenates imei and the Wi-Fi MAC, then passes the text to SolvaRioSdkUtils.md5Base64.
	 * StringBuilder.append writes a null imei as the four letters "null", so with no IMEI and MAC
	 * "aa:bb" the input is "nullaa:bb". Unlike the constructor, this method checks the manager and
	 * the connection info for null and skips the MAC when either is absent.
	 */
	private String buildDeviceId(Context context) {
		StringBuilder sb = new StringBuilder();
		// imei
		sb.append(imei);

		// get the wifi mac address, then append it.
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		if (info != null) {
			String macAddress = info.getMacAddress();
			if (macAddress != null) {
				sb.append(macAddress);
			}
		}
		String deviceId = SolvaRioSdkUtils.md5Base64(sb.toString());
		return deviceId;
	}

	/**
	 * Fields are written as they stand; JSONObject.put with a null value removes the key, so null
	 * strings produce no key. Returns null if a put throws JSONException.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("a", sdkVersion);
			jsonObject.put("b", product);
			jsonObject.put("c", imsi);
			jsonObject.put("d", imei);
			jsonObject.put("e", versionName);
			jsonObject.put("f", versionCode);
			jsonObject.put("g", densityDpi);
			jsonObject.put("h", displayScreenWidth);
			jsonObject.put("i", displayScreenHeight);
			jsonObject.put("j", latitude);
			jsonObject.put("k", longitude);
			jsonObject.put("l", area);
			jsonObject.put("m", networkInfo);
			jsonObject.put("n", douGameId);
			jsonObject.put("o", channelId);
			jsonObject.put("p", packageName);
			// A fixed string, not a field; key a carries the platform API level from sdkVersion
			// instead.
			jsonObject.put("q", "2.5.0");
			jsonObject.put("r", deviceParams);
			jsonObject.put("s", subscriberId);
			jsonObject.put("t", isFastPay);
			jsonObject.put("u", noLoginPay);
			jsonObject.put("v", iccId);
			jsonObject.put("w", telecomSdk);
			jsonObject.put("x", mac);
			// Another fixed string not taken from any field; toString repeats it literally.
			jsonObject.put("z", "20150319");
			jsonObject.put("a1", payFlag);
			jsonObject.put("h1", extraInfo);
			jsonObject.put("i1", loginState);
			jsonObject.put("j1", walletSupport);
			jsonObject.put("k1", vipCode);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}
		return jsonObject;
	}

	@Override
	public void fromJson(JSONObject jsonObject) {
		// Missing keys give versionCode -1, densityDpi 240, screen sizes 0, latitude and longitude
		// -500, noLoginPay 0, and strings null. Keys q, s, t, z, a1, i1, j1 and k1 are not read,
		// so subscriberId and the payment and login flags keep their earlier values.
		if (jsonObject != null) {
			try {
				sdkVersion = jsonObject.isNull("a") ? null : jsonObject
						.getString("a");
				product = jsonObject.isNull("b") ? null : jsonObject
						.getString("b");
				imsi = jsonObject.isNull("c") ? null : jsonObject
						.getString("c");
				imei = jsonObject.isNull("d") ? null : jsonObject
						.getString("d");
				versionName = jsonObject.isNull("e") ? null : jsonObject
						.getString("e");
				versionCode = jsonObject.isNull("f") ? -1 : jsonObject
						.getInt("f");
				densityDpi = jsonObject.isNull("g") ? 240 : jsonObject
						.getInt("g");
				displayScreenWidth = jsonObject.isNull("h") ? 0 : jsonObject
						.getInt("h");
				displayScreenHeight = jsonObject.isNull("i") ? 0 : jsonObject
						.getInt("i");
				latitude = jsonObject.isNull("j") ? -500 : jsonObject
						.getDouble("j");
				longitude = jsonObject.isNull("k") ? -500 : jsonObject
						.getDouble("k");
				area = jsonObject.isNull("l") ? null : jsonObject
						.getString("l");
				networkInfo = jsonObject.isNull("m") ? null : jsonObject
						.getString("m");
				douGameId = jsonObject.isNull("n") ? null : jsonObject
						.getString("n");
				channelId = jsonObject.isNull("o") ? null : jsonObject
						.getString("o");
				packageName = jsonObject.isNull("p") ? null : jsonObject
						.getString("p");
				deviceParams = jsonObject.isNull("r") ? null : jsonObject
						.getString("r");
				noLoginPay = jsonObject.isNull("u") ? 0 : jsonObject.getInt("u");
				extraInfo = jsonObject.isNull("h1") ? null : jsonObject
						.getString("h1");
				iccId = jsonObject.isNull("v") ? null : jsonObject.getString("v");
				// A missing w sets telecomSdk to null, replacing its initial "0".
				telecomSdk = jsonObject.isNull("w") ? null : jsonObject.getString("w");
				mac = jsonObject.isNull("x") ? null : jsonObject.getString("x");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public String getTag() {
		return "a";
	}

	@Override
	public String toString() {
		return "DeviceProperties [sdkVersion=" + sdkVersion + ", product="
				+ product + ", imsi=" + imsi + ", imei=" + imei
				+ ", versionName=" + versionName + ", versionCode="
				+ versionCode + ", densityDpi=" + densityDpi
				+ ", displayScreenWidth=" + displayScreenWidth
				+ ", displayScreenHeight=" + displayScreenHeight
				+ ", latitude=" + latitude + ", longitude=" + longitude
				+ ", area=" + area + ", networkInfo=" + networkInfo
				+ ", douGameId=" + douGameId + ", channelId=" + channelId
				+ ", packageName=" + packageName + ", version=2.5.0"
				+ ", deviceParams=" + deviceParams + ", isfastPay="+isFastPay + ", iccId=" + iccId + ", telecomsdk=" + telecomSdk + ", mac="+mac + ", noLoginPay=" + noLoginPay + ", minversion=20150319]";
	}

}
